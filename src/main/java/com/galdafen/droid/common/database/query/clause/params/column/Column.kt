package com.galdafen.droid.common.database.query.clause.params.column

import androidx.annotation.Keep
import columns.SelectColumn
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * Table column representation.
 * A name is required and an alias can optionally be
 * associated with the column.
 */
@Keep
@Parcelize
data class Column(
    val name: String,
    val alias: String? = null
) : SelectColumn {

    /**
     * SQL string representation of this object.
     *
     * <example>
     * name, name AS alias are examples of the SQL
     * representation of this object. If there is
     * an alias of some kind, it will be added with
     * an AS in between the [name] and [alias]: "name AS alias".
     * </example>
     */
    @IgnoredOnParcel
    override val sql by lazy { "$name${alias?.let {" AS $it"}.orEmpty()}"}

    /**
     * Returns this object string representation.
     *
     * @return The column SQL string representation.
     */
    override fun toString(): String = sql
}
