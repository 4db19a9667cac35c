/*
 * Joins a query's where clauses into one selection string, or returns null when there are none.
 */
package app.query

import com.galdafen.droid.common.database.query.ContentResolverQuery
import com.galdafen.droid.common.database.query.clause.params.chain.Chain

internal class WhereSqlBuilder(
    private val query: ContentResolverQuery
) {

    operator fun invoke(): String? {
        val clauses = query.whereClause
        if (clauses.isEmpty()) return null

        return buildString {

            // A single clause is emitted bare, without parentheses, and its chain is ignored.
            if (clauses.size == 1) {
                append(clauses.first().clause.selectionSql)
                return@buildString
            }

            // Every clause is parenthesized. The first pair's chain is never used, and each later
            // pair is prefixed by its chain's sql, with NONE read as AND. For pairs A, B with
            // chain NONE, and C, the text is (A), then AND's sql and (B), then C's chain sql and
            // (C).
            clauses.forEachIndexed { index, pair ->

                if (index > 0) {
                    val effectiveChain =
                        when (pair.chain) {
                            Chain.NONE -> Chain.AND
                            else -> pair.chain
                        }

                    append(" ")
                    append(effectiveChain.sql)
                    append(" (")
                    append(pair.clause.selectionSql)
                    append(")")
                } else {
                    append("(")
                    append(pair.clause.selectionSql)
                    append(")")
                }
            }
        }
    }
}
