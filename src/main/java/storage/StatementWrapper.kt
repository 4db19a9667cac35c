package storage

import androidx.sqlite.db.SupportSQLiteProgram
import sqlite.SqlStatement

/**
 * Lets code written for a SupportSQLiteProgram bind its arguments into a driver statement. The
 * statement stays owned by its caller: closing the wrapper only clears what was bound.
 */
class StatementWrapper(private val statement: SqlStatement) : SupportSQLiteProgram {
    override fun bindNull(index: Int) = statement.bindNull(index)

    override fun bindLong(index: Int, value: Long) = statement.bindLong(index, value)

    override fun bindDouble(index: Int, value: Double) = statement.bindDouble(index, value)

    override fun bindString(index: Int, value: String) = statement.bindText(index, value)

    override fun bindBlob(index: Int, value: ByteArray) = statement.bindBlob(index, value)

    override fun clearBindings() = statement.clearBindings()

    override fun close() = statement.clearBindings()
}
