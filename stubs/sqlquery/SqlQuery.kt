// Stand-in for androidx.sqlite's SupportSQLiteQuery under a minified name.
package sqlquery

interface SqlQuery {
    fun getSql(): String

    fun bindStatementArguments(statement: SqlProgram)

    fun getArgCount(): Int
}
