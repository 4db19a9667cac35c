/*
 * Describes a parcelable query for local media files: a content URI with where and order clauses,
 * optional paging info, and related collections and sample files. buildUpon turns a request back
 * into a MediaRequestBuilder so it can be edited. CombinedRequest groups one such request per
 * MediaType under a shared id, ordering and collection list. Its own buildUpon fills a
 * CombinedRequestBuilder with those values.
 */
package com.galdafen.droid.picker.provider.vendor.local.request.file

import android.net.Uri
import android.os.Parcelable

import androidx.annotation.Keep

import app.picker.parcel.MediaRequestBuilder
import com.galdafen.droid.common.database.query.clause.order.OrderByClause
import com.galdafen.droid.common.database.query.clause.where.WhereClause
import com.galdafen.droid.picker.provider.media.params.MediaType
import com.galdafen.droid.picker.provider.paging.data.PagingInfo
import com.galdafen.droid.picker.provider.vendor.local.data.collection.LocalMediaCollection
import com.galdafen.droid.picker.provider.vendor.local.request.file.params.LocalMediaFileOrder
import com.galdafen.droid.picker.provider.vendor.local.request.file.params.SampleLocalMediaFile
import kotlinx.parcelize.Parcelize
import paging.PagedRequest as EditHost

import java.util.UUID

@Keep
@Parcelize
data class LocalMediaFileRequest(
    override val pagingInfo: PagingInfo?,
    val uri: Uri,
    val whereClause: List<WhereClause.Pair>,
    val orderByClause: List<OrderByClause>,
    val collections: List<LocalMediaCollection>,
    val sampleMediaFileList: List<SampleLocalMediaFile>,
): EditHost, Parcelable {

    /**
     * Each where pair is rebuilt around a copy of its clause and keeps its chain, and each order
     * clause is copied. Collections become distinct columns and sample files become extra params.
     */
    fun buildUpon(): MediaRequestBuilder =
        MediaRequestBuilder(this.uri).apply {
            // Clauses are copied so the builder does not share them with this request.
            this.whereClauses.addAll(this@LocalMediaFileRequest.whereClause.map { WhereClause.Pair(it.chain, it.clause.copy()) })
            this.orderByClauses.addAll(this@LocalMediaFileRequest.orderByClause.map { it.copy() })
            // These lists are added as the same objects, not copies, so the builder shares them
            // with this request.
            this.distinctColumns.addAll(this@LocalMediaFileRequest.collections)
            this.extraParams.addAll(this@LocalMediaFileRequest.sampleMediaFileList)
        }

    /**
     * The map allows at most one request per MediaType, since a second entry under the same key
     * would replace the first.
     */
    @Keep
    @Parcelize
    data class CombinedRequest(
        override val pagingInfo: PagingInfo?,
        val requestId: UUID,
        val mediaFileRequestMap: Map<MediaType, LocalMediaFileRequest>,
        val orderBy: OrderBy,
        val collections: List<LocalMediaCollection>,
    ): EditHost, Parcelable {

        /**
         * Sorts ascending unless descending is set to true.
         */
        @Keep
        @Parcelize
        data class OrderBy(
            val order: LocalMediaFileOrder,
            val descending: Boolean = false,
        ): Parcelable

        /**
         * Carries paging info, ordering, the type map and collections into a new builder.
         * requestId is not passed on. The per-type requests are the same instances, not copies.
         */
        fun buildUpon(): CombinedRequestBuilder =
            CombinedRequestBuilder().apply {
                this.pagingInfo = this@CombinedRequest.pagingInfo
                this.orderBy = this@CombinedRequest.orderBy
                this.requestsByType.putAll(this@CombinedRequest.mediaFileRequestMap)
                this.collections.addAll(this@CombinedRequest.collections)
            }
    }
}
