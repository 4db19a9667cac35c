/*
 * Holds the column list of a SQL SELECT clause and renders it lazily as text. It converts to and
 * from a SelectBuilder and a Parcel. buildUpon seeds a builder with the current columns, and copy
 * or build run a lambda on such a builder before building a new clause.
 */
package com.galdafen.droid.common.database.query.clause.select

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import clauses.SqlClause
import columns.SelectColumn
import app.query3.SelectBuilder

@Keep
data class SelectClause(
    val columnList : List<SelectColumn>
) : SqlClause {

    /**
     * Computed once, on first access. Columns whose toString gives a and b render as SELECT a, b.
     */
    override val sql: String by lazy {
        "SELECT ${columnList.joinToString(", "){
            it.toString()
        }}"
    }

    fun buildUpon() : SelectBuilder =
        SelectBuilder().apply {
            columns.addAll(columnList)
        }

    fun copy(
        action : SelectBuilder.() -> Unit
    ): SelectClause {

        return buildUpon().also(action).build()
    }

    override fun toString() = sql

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        // The count goes first so CREATOR knows how many columns to read back, and the write order
        // here must match its read order.
        parcel.writeInt(columnList.size)
        for (column in columnList) {
            parcel.writeParcelable(column, flags)
        }
    }

    override fun describeContents() = 0

    companion object {
        /**
         * A clause built by [action] on a fresh builder.
         */
        fun build(action: SelectBuilder.() -> Unit): SelectClause = SelectBuilder().apply(action).build()

        @JvmField
        val CREATOR: Parcelable.Creator<SelectClause> = object : Parcelable.Creator<SelectClause> {
            override fun createFromParcel(parcel: Parcel): SelectClause {
                val columnList = ArrayList<SelectColumn>()

                // readInt runs once, when the range is built, so the count is read before any
                // column. A null column throws through the !!.
                for(i in 0 until parcel.readInt()) {

                    parcel.readParcelable<SelectColumn>(SelectClause::class.java.classLoader)!!
                        .also(columnList::add)
                }

                return SelectClause(
                    columnList = columnList
                )
            }

            override fun newArray(size: Int): Array<SelectClause?> {
                return arrayOfNulls(size)
            }
        }
    }
}
