/*
 * Marks an OrderBuilder descending, giving newest-first ordering in WhereClauseQuery.
 */
package app.localmedia.collect

import app.orderby.OrderByBuilder as OrderBuilder

internal object DateModifiedOrder : (OrderBuilder) -> Unit {
    override fun invoke(builder: OrderBuilder) {
        builder.descending = true
    }
}
