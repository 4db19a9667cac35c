// Stand-in for androidx.sqlite.db.SupportSQLiteQuery under a minified name: a() is the argument
// count, getSql() the SQL text and i() binds the arguments to a program.
package app.query2

import androidx.sqlite.db.SupportSQLiteProgram

interface g_2 {
    fun a(): Int

    fun getSql(): String?

    fun i(statement: SupportSQLiteProgram)
}
