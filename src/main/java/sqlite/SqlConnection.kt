package sqlite

/** An open connection to the database, used to prepare statements. */
typealias SqlConnection = androidx.sqlite.SQLiteConnection
