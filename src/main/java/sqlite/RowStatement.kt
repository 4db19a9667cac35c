package sqlite

/** A statement positioned on a result row, read column by column. */
typealias RowStatement = androidx.sqlite.SQLiteStatement
