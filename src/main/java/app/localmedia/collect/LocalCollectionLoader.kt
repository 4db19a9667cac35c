package app.localmedia.collect

import text.nameOrNull
import kotlinx.coroutines.async
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import android.content.Context
import android.net.Uri
import com.galdafen.droid.picker.provider.collector.result.MediaResult
import com.galdafen.droid.picker.provider.paging.data.PagingInfo
import com.galdafen.droid.picker.provider.vendor.local.data.collection.LocalMediaCollection
import com.galdafen.droid.picker.provider.vendor.local.data.collection.param.LocalCollectionType
import com.galdafen.droid.picker.provider.vendor.local.request.collection.LocalMediaCollectionRequest
import java.util.UUID
import loader.Loader
import results.failure
import results.success
import paging.paginate

/**
 * Loads local media collections for a collection request, caching the merged list per request id
 * so later pages reuse it.
 */
internal class LocalCollectionLoader : Loader {
    override suspend fun load(
        context: Context,
        request: Any,
        pageInfo: PagingInfo?
    ) = loadCollections(context, request as LocalMediaCollectionRequest, pageInfo)

    /**
     * Holds the request id and its merged list; it is cleared whenever loading or caching fails.
     */
    private var lastResult: Pair<UUID, List<LocalMediaCollection>>? = null
    suspend fun loadCollections(
        context: Context,
        request: LocalMediaCollectionRequest,
        pagingInfo: PagingInfo?
    ): MediaResult {
        //the cached list is reused for the same request id unless "extra_request_type" is 0.
        val cache = lastResult
        val pagingExtra = pagingInfo?.extras

        // A missing extra reads as -1, so the cache is reused unless the paging extras explicitly
        // carry 0.
        val isSameRequest = cache != null
                && cache.first == request.requestId
                && (pagingExtra?.getInt("extra_request_type") ?: -1) != 0

        // A fresh load happens on a new request id, on an empty cache, or when the extra forces a
        // reload.
        val mergedCollectionList = if (!isSameRequest) {
            try {
                //every enabled file request is loaded concurrently and the results are merged.
                coroutineScope {
                    val list = request.mediaFileRequestList
                        .filter { it.enabled }
                        .map { mediaFileRequest ->
                            async {
                                queryLocalMediaInternal(
                                    context,
                                    request,
                                    mediaFileRequest
                                ) //each request yields a list of collections.
                            }
                        }.awaitAll()
                        .flatten()

                    //collections of the same collection type are merged into one.
                    val virtualSameCollTypeGroup =
                        list.groupBy { it.collectionType }

                    val mergingVirtualCollection = mutableListOf<LocalMediaCollection>()
                    val mergingPhysicalCollection = mutableListOf<LocalMediaCollection>()

                    // Groups are keyed by collection type, so collections with equal types from
                    // different file requests end up in one group.
                    virtualSameCollTypeGroup.forEach { (collType, list) ->
                        if (list.isEmpty())
                            return@forEach
                        val basicColl = list.first()
                        // A single entry is kept as it is, with no copy made.
                        if (list.size == 1) {//means there is only one entry so no needed to merge.
                            when (collType) {
                                is LocalCollectionType.Physical -> {
                                    mergingPhysicalCollection.add(basicColl)
                                }

                                is LocalCollectionType.Virtual -> {
                                    mergingVirtualCollection.add(basicColl)
                                }
                            }
                            return@forEach
                        }
                        //generate a new id list with the all the related collection.
                        val idList = mutableListOf<Long>()
                        // Ids are appended in list order without removing duplicates, so an id
                        // present in two requests appears twice.
                        list.forEach { idList.addAll(it.mediaFileIdList) }

                        //create new collection with same title, collection type and feature art and assign idList.
                        val newCollection = LocalMediaCollection(
                            title = basicColl.title,
                            collectionType = basicColl.collectionType,
                            mediaFileIdList = idList,
                            featureArtUri = basicColl.featureArtUri
                        )

                        // The merged collection keeps the first entry's title, type and feature
                        // art.
                        when (collType) {
                            is LocalCollectionType.Physical -> {
                                mergingPhysicalCollection.add(newCollection)
                            }

                            is LocalCollectionType.Virtual -> {
                                mergingVirtualCollection.add(newCollection)
                            }
                        }
                    }

                    val finalList = mutableListOf<LocalMediaCollection>()

                    // The second argument is 1 for descending order and 0 otherwise.
                    val sortedComparator: Comparator<LocalMediaCollection> =
                        if (request.orderBy.descending)
                            CollectionComparator(
                                request,
                                1
                            )
                        else
                            CollectionComparator(
                                request,
                                0
                            )

                    // Virtual collections are not sorted by the comparator; their order comes from
                    // the request.
                    val mergedVirtualCollection = mergingVirtualCollection.toList()

                    //For virtual collection order followed strictly in ordered as passed.
                    val orderedVirtualNames =
                        request.virtualCollections.map { it.name }

                    val virtualMap =
                        mergedVirtualCollection.associateBy { it.title }

                    // Only names present in the request are kept, in request order; a merged
                    // virtual collection whose title matches no requested name is dropped, and
                    // with duplicate titles the last one wins.
                    val orderedVirtualCollections =
                        orderedVirtualNames.mapNotNull { virtualMap[it] }

                    // Virtual collections always come before the sorted physical ones.
                    finalList.addAll(orderedVirtualCollections)
                    //physical collections are sorted with sortedComparator.
                    finalList.addAll(mergingPhysicalCollection.sortedWith(sortedComparator))

                    //when nothing was found but virtual collections were requested,
                    //an empty collection for the first one is returned.
                    if (finalList.isEmpty() && request.virtualCollections.isNotEmpty()) {
                        //pick first one
                        val sortedVirtual = request.virtualCollections.first()
                        // This placeholder has no ids and an empty uri, so the caller still gets
                        // the first requested virtual collection.
                        val newCollection = LocalMediaCollection(
                            //set title according to the custom virtual name if no name them fallback to "Unknown"
                            title = sortedVirtual.name.nameOrNull() ?: "Unknown",
                            //set collection type virtual with custom passed virtual collection.
                            collectionType = LocalCollectionType.Virtual(sortedVirtual),
                            //set idList empty and uri to empty.
                            mediaFileIdList = emptyList(),
                            featureArtUri = Uri.EMPTY
                        )
                        finalList.add(newCollection)
                    }

                    finalList
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                // A failed load clears the cache so the next call queries again instead of serving
                // a stale list.
                lastResult = null
                return MediaResult.failure(e)
            }.also {
                try {
                    // The cache is only updated after a successful merge.
                    lastResult = request.requestId to it
                } catch (e: Exception) {
                    lastResult = null
                    return MediaResult.failure(e)
                }
            }
        } else {
            // Here isSameRequest proves the cache is non-null.
            cache.second
        }

        // Without paging info the whole list is returned as one page.
        val uriResultList = if (pagingInfo != null) {
            paginate(
                pagingInfo.page,
                pagingInfo.pageSize,
                mergedCollectionList
            )
        } else {
            mergedCollectionList
        }

        // The total is the size of the full merged list, not of the returned page.
        return MediaResult.success(
            total = mergedCollectionList.size,
            page = uriResultList,
        )
    }



}
