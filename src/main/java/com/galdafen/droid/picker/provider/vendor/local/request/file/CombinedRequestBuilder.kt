/*
 * Assembles a LocalMediaFileRequest.CombinedRequest from per-type media requests, selected
 * collections, ordering and paging. Callers set the mutable state through the edit functions and
 * properties, then call build. Build fills in defaults, drops the types that collections exclude
 * and stamps a fresh request id. It copies the builder's map, so build can be called more than
 * once.
 */
package com.galdafen.droid.picker.provider.vendor.local.request.file

import com.galdafen.droid.picker.provider.media.params.MediaType
import com.galdafen.droid.picker.provider.media.params.MediaType.AUDIO
import com.galdafen.droid.picker.provider.media.params.MediaType.IMAGE
import com.galdafen.droid.picker.provider.media.params.MediaType.VIDEO
import com.galdafen.droid.picker.provider.paging.data.PagingInfo
import com.galdafen.droid.picker.provider.vendor.local.data.collection.LocalMediaCollection
import com.galdafen.droid.picker.provider.vendor.local.data.collection.param.LocalCollectionType
import com.galdafen.droid.picker.provider.vendor.local.request.file.params.LocalMediaFileOrder
import util.randomUuid
import app.picker.parcel.MediaRequestBuilder
import java.util.EnumMap

class CombinedRequestBuilder {
    /**
     * Starts empty. Once any edit function stores an entry, build uses only the stored types, so
     * editing just images leaves video and audio out of the request.
     */
    val requestsByType: EnumMap<MediaType, LocalMediaFileRequest> by lazy {
        EnumMap<MediaType, LocalMediaFileRequest>(MediaType::class.java)
    }

    val collections by lazy { HashSet<LocalMediaCollection>() }

    var orderBy: LocalMediaFileRequest.CombinedRequest.OrderBy? = null

    var pagingInfo: PagingInfo? = null

    fun build(): LocalMediaFileRequest.CombinedRequest {
        // The copy keeps the removals below from touching the builder's map. When nothing was
        // edited, every media type gets a default request, since the when covers all entries
        // without an else.
        val requestByType = requestsByType.takeIf { it.isNotEmpty() }?.toMutableMap()
            ?: MediaType.entries.associateWithTo(mutableMapOf()) { type ->
                when (type) {
                    IMAGE -> MediaRequestBuilder(IMAGE).build()
                    VIDEO -> MediaRequestBuilder(VIDEO).build()
                    AUDIO -> MediaRequestBuilder(AUDIO).build()
                }
            }

        // Drop media types excluded by any selected collection.
        collections.map {
            // Physical collections contribute their excluded types and virtual ones contribute
            // none. For example, one physical collection excluding VIDEO leaves IMAGE and AUDIO.
            when (val collectionType = it.collectionType) {
                is LocalCollectionType.Physical -> collectionType.excludedTypes
                is LocalCollectionType.Virtual -> emptySet()
            }
        }.flatten().toSet().forEach {
            requestByType.remove(it)
        }

        // Each build gets a new random id. Without an explicit orderBy, results sort by modified
        // date, ascending.
        return LocalMediaFileRequest.CombinedRequest(
            pagingInfo = pagingInfo,
            requestId = randomUuid(),
            mediaFileRequestMap = requestByType,
            orderBy = orderBy ?: LocalMediaFileRequest.CombinedRequest.OrderBy(
                order = LocalMediaFileOrder.MODIFIED_DATE,
                descending = false
            ),
            collections = collections.toList()
        )
    }

    /**
     * Reuses the stored image request through buildUpon, or starts a fresh image builder if there
     * is none, then applies the edit and stores the rebuilt request. The video and audio variants
     * work the same way for their type.
     */
    fun editImage(edit: MediaRequestBuilder.() -> Unit) {
        requestsByType[IMAGE].let {
            it?.buildUpon() ?: MediaRequestBuilder(IMAGE)
        }.apply(edit).also {
            requestsByType[IMAGE] = it.build()
        }
    }

    fun editVideo(edit: MediaRequestBuilder.() -> Unit) {
        requestsByType[VIDEO].let {
            it?.buildUpon() ?: MediaRequestBuilder(VIDEO)
        }.apply(edit).also {
            requestsByType[VIDEO] = it.build()
        }
    }

    fun editAudio(edit: MediaRequestBuilder.() -> Unit) {
        requestsByType[AUDIO].let {
            it?.buildUpon() ?: MediaRequestBuilder(AUDIO)
        }.apply(edit).also {
            requestsByType[AUDIO] = it.build()
        }
    }
}
