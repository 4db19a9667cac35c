/*
 * Maps an order-by clause to its sql text unchanged, usable as a plain function value.
 */
package app.query

import com.galdafen.droid.common.database.query.clause.order.OrderByClause

object OrderBySqlMapper : (OrderByClause) -> String {
    override fun invoke(clause: OrderByClause): String {
        return clause.sql
    }
}
