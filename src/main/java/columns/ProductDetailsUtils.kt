package columns

import androidx.room.util.getColumnIndex as indexOfColumn
import androidx.sqlite.SQLiteStatement

/** Finds the columns of a query's result by name. */
object ProductDetailsUtils {
    /** The index of the result column [name], or -1 when the result has no such column. */
    @JvmStatic
    fun columnIndex(statement: SQLiteStatement, name: String): Int =
        indexOfColumn(statement, name)

    @JvmStatic
    fun findColumn(statement: SQLiteStatement, name: String): Int = columnIndex(statement, name)

    @JvmStatic
    fun getColumnIndex(statement: SQLiteStatement, name: String): Int = columnIndex(statement, name)
}
