package app.sqlfilter

import com.galdafen.droid.common.database.query.clause.params.chain.Chain
import com.galdafen.droid.common.database.query.clause.where.WhereClause

/**
 * @param kind 0: selection prefix, 1: sql query prefix.
 */
class ChainPrefixer(private val kind: Int) : (WhereClause) -> CharSequence {

    /**
     * kind 0 joins with the clause's placeholder SQL, any other kind with its literal SQL.
     */
    override fun invoke(clause: WhereClause): String {
        // a clause without a chain is joined with AND
        return when (kind) {
            0 -> {//Selection Sql
                "${(if (clause.chain == Chain.NONE) Chain.AND else clause.chain).sql} ${clause.selectionSql}"
            }

            else -> {//Query Sql
                "${(if (clause.chain == Chain.NONE) Chain.AND else clause.chain).sql} ${clause.sql}"
            }
        }
    }

    /**
     * Shared instances handed to joinToString by the formatter; kind 0 for selection, 1 for SQL.
     */
    companion object {
        val SELECTION_PREFIX = ChainPrefixer(0)
        val SQL_PREFIX = ChainPrefixer(1)
    }
}
