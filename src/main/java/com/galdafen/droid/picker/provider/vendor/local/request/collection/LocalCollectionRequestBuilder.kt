/*
 * Collects per-media-type filters, excluded types and virtual collections in mutable state, then
 * turns them into an immutable LocalMediaCollectionRequest. Callers set up an instance through
 * excludeType and the companion extension functions, which are the only writers to this state. The
 * internal build call takes a snapshot of that state at the moment it runs. build emits one
 * MediaFileRequest for every MediaType entry, so an excluded type stays in the list but is marked
 * disabled.
 */
package com.galdafen.droid.picker.provider.vendor.local.request.collection

import com.galdafen.droid.common.database.query.clause.params.chain.Chain
import com.galdafen.droid.common.database.query.clause.where.WhereClause
import com.galdafen.droid.picker.provider.media.params.MediaType
import com.galdafen.droid.picker.provider.vendor.local.data.collection.param.LocalVirtualCollection
import com.galdafen.droid.picker.provider.vendor.local.data.collection.param.VirtualQuery
import com.galdafen.droid.picker.provider.vendor.local.request.collection.params.LocalCollectionOrder
import app.sqlfilter.WhereClauseBuilder
import util.randomUuid
import com.galdafen.droid.picker.provider.vendor.local.data.collection.param.LocalVirtualCollection as VirtualCollection
import virtual.VirtualQueryBuilder

class LocalCollectionRequestBuilder internal constructor() {

    private val whereClauses by lazy {
        mutableMapOf<MediaType, MutableList<WhereClause.Pair>>()
    }

    private val excludedTypes by lazy {
        hashSetOf<MediaType>()
    }

    /**
     * Insertion-ordered set, so build passes virtual collections on in the order they were added,
     * minus any removed by a later add of the same kind.
     */
    val virtualCollections by lazy {
        linkedSetOf<VirtualCollection>()
    }

    internal fun build(): LocalMediaCollectionRequest {
        val requests = MediaType.entries.map { type ->
            LocalMediaCollectionRequest.MediaFileRequest(
                mediaType = type,
                enabled = type !in excludedTypes,
                whereClause = whereClauses[type].orEmpty()
            )
        }

        // Ordering is fixed to TITLE with the default ascending direction, and paging is left
        // null; nothing in the builder changes either.
        val orderBy = LocalMediaCollectionRequest.OrderBy(LocalCollectionOrder.TITLE)
        return LocalMediaCollectionRequest(
            requestId = randomUuid(),
            mediaFileRequestList = requests,
            pagingInfo = null,
            orderBy = orderBy,
            excludedTypes = excludedTypes.toSet(),
            virtualCollections = virtualCollections.toList()
        )
    }

    fun excludeType(mediaType: MediaType) {
        excludedTypes.add(mediaType)
    }

    companion object {
        fun LocalCollectionRequestBuilder.addImageCollection(
            title: String,
            filters: VirtualQueryBuilder.() -> Unit,
            needHeader: Boolean = true
        ) {
            val builder = VirtualQueryBuilder().apply(filters)
            val clauses = builder.clauses.map { WhereClause.Pair(it.chain, it.clause.copy()) }
            val parsed = VirtualQuery(clauses, builder.orderBy)
            // With needHeader true, every earlier Image collection is dropped first, so only the
            // new Image entry remains; with false, several Image entries can accumulate.
            if (needHeader) virtualCollections.removeAll { it is LocalVirtualCollection.Image }
            virtualCollections.add(LocalVirtualCollection.Image(title, parsed))
        }

        fun LocalCollectionRequestBuilder.addAllCollection(title: String) {
            virtualCollections.removeAll { it is LocalVirtualCollection.All }
            virtualCollections.add(LocalVirtualCollection.All(title, null))
        }

        fun LocalCollectionRequestBuilder.addMimeTypeFilter(
            type: MediaType,
            value: WhereClauseBuilder.() -> Unit
        ) {
            val clause = WhereClauseBuilder("mime_type", Chain.NONE, value).build()
            // Clauses accumulate per type: calling this twice for the same type yields two
            // Chain.NONE pairs in that type's list.
            val existing = whereClauses[type] ?: mutableListOf()
            existing.add(WhereClause.Pair(Chain.NONE, clause.copy()))
            whereClauses[type] = existing
        }
    }
}
