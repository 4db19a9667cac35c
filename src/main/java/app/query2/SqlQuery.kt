/*
 * Holds a SQL string with its positional arguments and binds them into a SupportSQLiteProgram; the
 * same sql field is also checked by build and written out by h as JSON.
 */
package app.query2

import androidx.sqlite.db.SupportSQLiteProgram
import app.query2.g_2
import android.util.JsonWriter
import java.io.IOException

class SqlQuery : g_2, tb.e_2 {

    @JvmField
    var sql: String? = null

    /**
     * Returns the number of bound arguments, not the number of placeholders in sql.
     */
    override fun a(): Int {
        return bindArgs.size
    }

    /**
     * Both branches store sql, so variant has no effect.
     */
    constructor(sql: String?, variant: Int) {
        if (variant == 2) {
            this.sql = sql
        } else {
            this.sql = sql
        }
    }

    constructor()

    /**
     * Throws IllegalArgumentException when sql is null.
     */
    fun build(): A0.a_2 {
        require(sql != null) {
            "Product type must be set"
        }
        return A0.a_2(this)
    }

    override fun getSql(): String? {
        return sql
    }

    override fun i(statement: SupportSQLiteProgram) {
        // SQLite parameter indexes start at 1, so bindArgs[0] fills ?1.
        bindArgs.forEachIndexed { index, arg -> bindArg(statement, index + 1, arg) }
    }

    @Throws(IOException::class)
    override fun h(writer: JsonWriter) {
        // With sql null this writes an empty params object.
        writer.name("params").beginObject()
        val sql = this.sql
        if (sql != null) {
            writer.name("error_description").value(sql)
        }
        writer.endObject()
    }

    /** The values bound to the query's ? placeholders, in order; none for a query without any. */
    @JvmField
    var bindArgs: Array<out Any?> = emptyArray()

    private fun bindArg(statement: SupportSQLiteProgram, index: Int, arg: Any?) {
        // Branch order matters: Float and Double come before the general Number case. Other
        // numbers are cut to long, so a BigDecimal 2.5 binds as 2. Booleans bind as 1 or 0, and
        // any other type as its toString.
        when (arg) {
            null -> statement.bindNull(index)
            is ByteArray -> statement.bindBlob(index, arg)
            is Float -> statement.bindDouble(index, arg.toDouble())
            is Double -> statement.bindDouble(index, arg)
            is Number -> statement.bindLong(index, arg.toLong())
            is Boolean -> statement.bindLong(index, if (arg) 1 else 0)
            else -> statement.bindString(index, arg.toString())
        }
    }
}
