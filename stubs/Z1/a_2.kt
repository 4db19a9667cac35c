// Stand-in for the minified androidx.sqlite connection: the served androidx.sqlite.SQLiteConnection
// it wraps, with the minified names for preparing a statement (q0) and stepping it (j0).
package Z1

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

class a_2(private val connection: SQLiteConnection) : SQLiteConnection by connection {
    /** Prepares [sql] on the wrapped connection. */
    fun q0(sql: String): Statement = Statement(connection.prepare(sql))

    /** A prepared statement of the wrapped connection. */
    class Statement(private val statement: SQLiteStatement) : SQLiteStatement by statement {
        /** Runs the statement one step; true while it has a row to read. */
        fun j0(): Boolean = statement.step()
    }
}
