/*
 * Adds _id as the select column; IdQueryAction reuses a single shared instance.
 */
package app.query.id

import runtime.LambdaBase
import app.query3.SelectBuilder

/**
 * Selects the `_id` column.
 */
class SelectIdColumn : LambdaBase(1), Function1<SelectBuilder, Unit> {

    companion object {
        @JvmField
        val INSTANCE = SelectIdColumn()
    }

    override fun invoke(selectBuilder: SelectBuilder) {
        selectBuilder.addColumn("_id")
    }
}
