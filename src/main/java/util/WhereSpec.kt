package util

import com.galdafen.droid.common.database.query.clause.where.WhereClause

/**
 * A copy of the where clauses a collection's query brings, or null when it brings none, so the
 * caller falls back to the request's own.
 */
fun whereSpec(pairs: List<WhereClause.Pair>): List<WhereClause.Pair>? =
    pairs.map { WhereClause.Pair(it.chain, it.clause.copy()) }.ifEmpty { null }
