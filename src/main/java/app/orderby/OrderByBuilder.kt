package app.orderby

import com.galdafen.droid.common.database.query.clause.order.OrderByClause
import com.galdafen.droid.common.database.query.clause.params.column.Column

/**
 * Builds an ORDER BY clause on [column], ascending unless set [descending]; clauses added to
 * [chain] follow it as further sort keys.
 */
class OrderByBuilder(val column: String) {
    val chain = mutableListOf<OrderByClause>()
    var descending = false

    constructor(column: String, action: OrderByBuilder.() -> Unit) : this(column) {
        action(this)
    }

    fun asc() {
        descending = false
    }

    fun desc() {
        descending = true
    }

    /**
     * The chain is copied, so later changes to this builder do not reach the built clause.
     */
    fun build(): OrderByClause = OrderByClause(Column(column), descending, chain.map { it.copy() })
}
