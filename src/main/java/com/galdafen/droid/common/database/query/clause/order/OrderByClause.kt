/*
 * Represents one ORDER BY term, a column and a direction, with further terms chained after it. Its
 * sql is "column ASC" or "column DESC" followed by each chained clause's own sql, so chains nest.
 * buildUpon and copy rebuild the clause through an OrderByBuilder. writeToParcel writes the
 * column, then the direction as 1 or 0, then the chain's size and items.
 */
package com.galdafen.droid.common.database.query.clause.order

import app.picker.parcel.TypedParcelCreator

import clauses.SqlClause

import app.orderby.OrderByBuilder

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.galdafen.droid.common.database.query.clause.params.column.Column

@Keep
data class OrderByClause(
    val column: Column,
    val descending: Boolean,
    val clauseChain: List<OrderByClause>,
) : SqlClause {
    /**
     * This is computed once. For example, name descending with the chain [id ascending] gives
     * "name DESC, id ASC".
     */
    override val sql: String by lazy {
        "${column.name} ${if (descending) { "DESC" } else { "ASC" }}".let { sql ->
            if (clauseChain.isEmpty()) {
                sql
            } else {
                // Chained clauses follow this one, separated by commas.
                buildList<String> {
                    add(sql)
                    clauseChain.forEach { one ->
                        add(one.sql)
                    }
                }.joinToString()
            }
        }
    }

    /**
     * Only the column's name reaches the builder, together with copies of the chained clauses and
     * the direction.
     */
    fun buildUpon(): OrderByBuilder = OrderByBuilder(column.name).also { builder ->
        builder.chain += clauseChain.map { it.copy() }
        builder.descending = descending
    }

    fun copy(action: OrderByBuilder.() -> Unit): OrderByClause = buildUpon().apply(action).build()

    override fun toString(): String = sql

    override fun writeToParcel(out: Parcel, flags: Int) {
        column.writeToParcel(out, flags)
        out.writeInt(if (descending) 1 else 0)
        out.writeInt(clauseChain.size)
        clauseChain.forEach { it.writeToParcel(out, flags) }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderByClause> = TypedParcelCreator(15) as Parcelable.Creator<OrderByClause>
    }
}
