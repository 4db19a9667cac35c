/*
 * Models a WHERE condition as a column, a comparison and an ordered list of nested conditions,
 * each joined by its own chain. It renders lazy views: readable text in sql, and a placeholder
 * form in selectionSql whose arguments selectionArgs lists in matching order. buildUpon and copy
 * move a condition into a WhereClauseBuilder and back. The Parcel methods write and read fields in
 * one fixed order, recursing into nested clauses.
 */
package com.galdafen.droid.common.database.query.clause.where

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import clauses.SqlClause
import com.galdafen.droid.common.database.query.clause.params.chain.Chain
import com.galdafen.droid.common.database.query.clause.params.column.Column
import parcel.creators2.Comparison
import app.sqlfilter.WhereClauseBuilder
import kotlinx.parcelize.parcelableCreator

@Keep
data class WhereClause(
    val column : Column,
    val chain : Chain,
    val comparison: Comparison,
    val clauseChain : List<WhereClause>
) : SqlClause {

    override val sql: String by lazy {
        buildString {
            append(column.name).append(' ').append(comparison)
            for (clause in clauseChain) {
                // Each nested clause is joined by its own chain name, so the outer clause's chain
                // never appears in its own text.
                append(' ').append(clause.chain.name).append(" (").append(clause.sql).append(')')
            }
        }
    }

    val selectionSql: String by lazy {
        buildString {
            // For column age, operator value >, a value whose selectionSql is ? and one nested
            // clause, this yields age > ?, then the nested chain name and the nested placeholder
            // text in parentheses.
            append(column.name).append(' ').append(comparison.operator.value).append(' ').append(comparison.value.selectionSql)
            for (clause in clauseChain) {
                append(' ').append(clause.chain.name).append(" (").append(clause.selectionSql).append(')')
            }
        }
    }

    val selectionArgs: List<String> by lazy {
        // Arguments follow the same depth-first order as the placeholders in selectionSql, own
        // value first, so the two stay aligned.
        comparison.value.selectionArgs + clauseChain.flatMap { it.selectionArgs }
    }

    fun buildUpon() : WhereClauseBuilder =
        WhereClauseBuilder(
            column = column.name,
            chain = chain
        ).apply {
            // it.copy() with no arguments is the generated data-class copy, not the lambda
            // overload below.
            clauses.addAll(
                clauseChain.map { it.copy() }
            )
            comparison = this@WhereClause.comparison
        }

    fun copy(
        action : WhereClauseBuilder.() -> Unit
    ) : WhereClause {

        return buildUpon().also(action).build()
    }

    override fun toString(): String = sql

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        column.writeToParcel(parcel, flags)
        parcel.writeString(chain.name)
        parcel.writeParcelable(comparison, flags)

        parcel.writeInt(clauseChain.size)
        for (clause in clauseChain) {
            clause.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<WhereClause> {
        override fun createFromParcel(parcel: Parcel): WhereClause {

            val column = parcelableCreator<Column>().createFromParcel(parcel)
            // Read order mirrors writeToParcel: column, chain name, comparison, count, then each
            // nested clause by recursion. A null comparison throws at the !! below.
            val chain = Chain.valueOf(parcel.readString()!!)
            val comparison = parcel.readParcelable<Comparison>(
                Comparison::class.java.classLoader
            )

            val clauseChain = ArrayList<WhereClause>()

            for (i in 0 until parcel.readInt()) {

                clauseChain.add(createFromParcel(parcel))
            }

            return WhereClause(
                column = column,
                chain = chain,
                comparison = comparison!!,
                clauseChain = clauseChain
            )
        }

        override fun newArray(size: Int): Array<WhereClause?> {
            return arrayOfNulls(size)
        }
    }

    @Keep
    data class Pair(
        val chain: Chain,
        val clause : WhereClause
    ) : Parcelable
    {
        override fun describeContents() = 0

        override fun writeToParcel(
            parcel: Parcel,
            flags: Int
        ) {
            // This chain is written separately from the chain held inside clause, which the clause
            // writes again itself.
            parcel.writeString(chain.name)
            clause.writeToParcel(parcel, flags)
        }

        companion object CREATOR : Parcelable.Creator<Pair> by PairCreator()
    }
}
