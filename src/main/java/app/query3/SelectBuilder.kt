package app.query3

import columns.SelectColumn
import com.galdafen.droid.common.database.query.clause.params.column.Column
import com.galdafen.droid.common.database.query.clause.select.SelectClause

/**
 * Collects the columns of one select clause in the order they are added.
 */
class SelectBuilder {
    val columns = mutableListOf<SelectColumn>()

    fun addColumn(name: String) {
        columns += Column(name)
    }

    /**
     * Selects every column: no listed column, so the projection is empty and the resolver returns
     * all of them.
     */
    fun all() {
        columns.clear()
    }

    /**
     * The clause gets its own copy of the list, so later additions leave it unchanged.
     */
    fun build(): SelectClause = SelectClause(columns.toList())

    companion object {
        /** Adds [name] to [builder]'s columns, as [addColumn] does. */
        @JvmStatic
        fun addColumn(builder: SelectBuilder, name: String) = builder.addColumn(name)
    }
}
