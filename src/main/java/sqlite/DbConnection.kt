package sqlite

import androidx.sqlite.SQLiteConnection

/**
 * The connection handed to the schema callback while the database is created, migrated, validated
 * or opened. Every call goes to the underlying connection.
 */
class DbConnection(val connection: SQLiteConnection) : SQLiteConnection by connection {
    companion object {
        @JvmStatic
        fun of(connection: SQLiteConnection): DbConnection =
            connection as? DbConnection ?: DbConnection(connection)
    }
}
