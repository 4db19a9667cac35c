/*
 * Collects select, where and order-by clauses in three public mutable lists, then build turns them
 * into a ContentResolverQuery. Each select, where or orderBy call appends one clause, so call
 * order sets clause order, which WhereSqlBuilder keeps when joining conditions. build can run
 * repeatedly, and clauses added afterwards never reach a query that was already built, because
 * each build makes new lists.
 */
package app.query

import android.net.Uri
import app.orderby.OrderByBuilder
import app.query3.SelectBuilder
import app.sqlfilter.WhereClauseBuilder
import com.galdafen.droid.common.database.query.ContentResolverQuery
import com.galdafen.droid.common.database.query.clause.order.OrderByClause
import com.galdafen.droid.common.database.query.clause.params.chain.Chain
import com.galdafen.droid.common.database.query.clause.select.SelectClause
import com.galdafen.droid.common.database.query.clause.where.WhereClause

class QueryBuilder(
    private val uri: Uri
) {
    val selectClauses = mutableListOf<SelectClause>()
    val whereClauses = mutableListOf<WhereClause.Pair>()
    val orderByClauses = mutableListOf<OrderByClause>()

    fun build(): ContentResolverQuery {
        // We return a deep-copied snapshot to avoid mutation later
        return ContentResolverQuery(
            uri = uri,
            selectClause = ArrayList(selectClauses.map(SelectClause::copy)),
            whereClause = ArrayList(
                whereClauses.map { WhereClause.Pair(it.chain, it.clause.copy()) }
            ),
            orderByClause = ArrayList(orderByClauses.map(OrderByClause::copy))
        )
    }

    fun select(
        action: SelectBuilder.() -> Unit
    ) {
        selectClauses += SelectBuilder().apply(action).build()
    }

    fun where(
        column: String,
        chain: Chain,
        action: WhereClauseBuilder.() -> Unit
    ) {
        // The same chain goes both to the builder and into the stored pair.
        val clause =
            WhereClauseBuilder(column, chain, action)
                .build()

        whereClauses += WhereClause.Pair(chain, clause)
    }

    /**
     * Pairs are stored as given and are copied only when build runs.
     */
    fun addWhereClauses (whereClauseList: List<WhereClause.Pair>) {
        whereClauses.addAll(whereClauseList)
    }

    fun orderBy(
        column: String,
        action: OrderByBuilder.() -> Unit
    ) {
        val clause =
            OrderByBuilder(column, action)
                .build()

        orderByClauses += clause
    }


}
