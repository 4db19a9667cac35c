// Stand-in for the prepared statement of androidx.sqlite under the name the DAOs import: hands on to
// androidx.sqlite.SQLiteStatement (bind*, step, get*, isNull, close).
package sqlite

typealias SqlStatement = androidx.sqlite.SQLiteStatement
