/*
 * Describes a content-resolver query as a URI plus lists of select, where and order-by clauses.
 * From these it derives the projection, selection, selection arguments and sort order. Each
 * derived value is computed once, on first access, and is null (or an empty array for projections)
 * when its list yields nothing. buildUpon and copy seed a QueryBuilder with copies of every
 * clause, so changes produce a new query. writeToParcel writes the URI, then each list as its size
 * followed by its items.
 */
package com.galdafen.droid.common.database.query

import app.query.ContentResolverQueryCreator
import app.query.QueryBuilder

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.galdafen.droid.common.database.query.clause.order.OrderByClause
import com.galdafen.droid.common.database.query.clause.params.chain.Chain
import com.galdafen.droid.common.database.query.clause.select.SelectClause
import com.galdafen.droid.common.database.query.clause.where.WhereClause

@Keep
data class ContentResolverQuery(
    val uri: Uri,
    val selectClause: List<SelectClause>,
    val whereClause: List<WhereClause.Pair>,
    val orderByClause: List<OrderByClause>,
) : Parcelable {
    /**
     * The columns of all select clauses in order, for example [id, name AS n]; an empty select
     * list gives an empty array.
     */
    val projections: Array<String> by lazy {
        selectClause.flatMap { it.columnList }.map { it.sql }.toTypedArray()
    }

    /**
     * The first pair's chain is never written. For pairs a, b (NONE), c (OR), the text is a,
     * Chain.AND, b, OR's text, c, joined by single spaces.
     */
    val selectionSql: String? by lazy {
        if (whereClause.isNotEmpty()) {
            val result = buildString {
                whereClause.forEachIndexed { index, pair ->
                    // Each clause after the first is joined by its chain; NONE joins with AND.
                    if (index > 0) {
                        append(" ")
                        append(if (pair.chain == Chain.NONE) Chain.AND else pair.chain)
                        append(" ")
                    }
                    append(pair.clause.selectionSql)
                }
            }

            // A single where clause with blank SQL gives null instead of an empty selection.
            if (result.isNotBlank()) {
                result
            } else {
                null
            }
        } else {
            null
        }
    }

    val selectionArgs: Array<String>? by lazy {
        // Arguments are flattened in clause order, the same order in which the clauses' SQL is
        // joined in selectionSql.
        val args = whereClause.flatMap { it.clause.selectionArgs }
        if (args.isNotEmpty()) {
            args.toTypedArray()
        } else {
            null
        }
    }

    val orderBySql: String? by lazy {
        if (orderByClause.isNotEmpty()) {
            // Terms are joined with ", ", for example "name ASC, id DESC".
            orderByClause.joinToString { it.sql }
        } else {
            null
        }
    }

    /**
     * Each clause is copied, so the builder's lists are separate from this query's lists.
     */
    fun buildUpon(): QueryBuilder = QueryBuilder(uri).also { builder ->
        builder.selectClauses += selectClause.map { it.copy() }
        builder.whereClauses += whereClause.map { pair ->
            WhereClause.Pair(pair.chain, pair.clause.copy())
        }
        builder.orderByClauses += orderByClause.map { it.copy() }
    }

    /**
     * This overload takes a builder action. For example, copy { ... } returns a new query, and
     * this one is left as it was.
     */
    fun copy(action: QueryBuilder.() -> Unit): ContentResolverQuery = buildUpon().apply(action).build()

    /**
     * Reading the lazy values here computes them. The WHERE, ORDER BY and Args sections appear
     * only when their value is non-null.
     */
    override fun toString(): String = buildString {
        append("URI: ")
        append(uri)
        append(" Query: (SELECT ")
        append(projections.joinToString())
        selectionSql?.let {
            append(" WHERE ")
            append(it)
        }
        orderBySql?.let {
            append(" ORDER BY ")
            append(it)
        }
        append(")")
        selectionArgs?.let {
            append(" Args: (")
            append(it.joinToString())
            append(")")
        }
    }

    /**
     * Each list is written as its size and then its items, so the reader knows how many items to
     * read back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(uri, flags)
        out.writeInt(selectClause.size)
        selectClause.forEach { it.writeToParcel(out, flags) }
        out.writeInt(whereClause.size)
        whereClause.forEach { it.writeToParcel(out, flags) }
        out.writeInt(orderByClause.size)
        orderByClause.forEach { it.writeToParcel(out, flags) }
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentResolverQuery> = ContentResolverQueryCreator()
    }
}
