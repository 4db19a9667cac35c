/*
 * Builds a query that selects the _id column of rows whose _id equals the given id. Any kind other
 * than 0 selects the column and registers a where on _id, passing a kind 0 action that sets the
 * clause's comparison to equal to id.
 */
package app.query.id

import runtime.LambdaBase
import app.query.QueryBuilder
import app.sqlfilter.WhereClauseBuilder
import com.galdafen.droid.common.database.query.clause.params.chain.Chain
import com.galdafen.droid.common.database.query.clause.params.comparison.NumberComparison
import com.galdafen.droid.common.database.query.clause.params.operator.Operator
import com.galdafen.droid.common.database.query.clause.params.value.NumberValue

/**
 * Query actions matching a row by its `_id`: [kind] 0 fills the where clause,
 * any other value builds the whole query.
 */
class IdQueryAction(private val kind: Int, private val id: Long) : LambdaBase(1), Function1<Any, Unit> {

    override fun invoke(target: Any) {
        when (kind) {
            0 -> {
                val whereBuilder = target as WhereClauseBuilder
                // NumberValue wraps the long id, so the comparison is numeric rather than textual.
                whereBuilder.comparison = NumberComparison(Operator.EQUAL, NumberValue(id))
            }
            else -> {
                val queryBuilder = target as QueryBuilder
                queryBuilder.select(SelectIdColumn.INSTANCE)
                queryBuilder.where("_id", Chain.NONE, IdQueryAction(0, id))
            }
        }
    }

}
