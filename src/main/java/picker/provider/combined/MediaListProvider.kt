/*
 * Gathers local files for a combined request by running one provider per requested media type in
 * parallel, then merging their results. Sample files come first, grouped as images, videos, then
 * audio, followed by all other files sorted by the request's order. The merged list is cached
 * against the request id, so later pages of the same request reuse it instead of querying again. A
 * failing media type is logged and contributes nothing. A failure of the whole merge clears the
 * cache and returns a failure result, while cancellation is passed on.
 */
package picker.provider.combined

import android.content.Context
import com.galdafen.droid.picker.provider.collector.result.MediaResult
import com.galdafen.droid.picker.provider.media.params.MediaType
import com.galdafen.droid.picker.provider.paging.data.PagingInfo
import com.galdafen.droid.picker.provider.vendor.local.data.file.LocalMediaFile
import com.galdafen.droid.picker.provider.vendor.local.request.file.LocalMediaFileRequest
import app.media.audio.LocalAudioProvider
import app.picker.video.LocalVideoProvider
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import media.provider.local.LocalImageProvider
import collector.MediaCollector as MediaProvider
import items.AudioItem
import items.ImageItem
import items.VideoItem
import paging.paginate
import app.crash.CrashReporter
import results.failure
import results.success
import java.util.UUID

internal class MediaListProvider : MediaProvider<LocalMediaFileRequest.CombinedRequest> {
    /**
     * Holds one request id with its full merged list; a new request id replaces it.
     */
    private var cachedResult: Pair<UUID, List<LocalMediaFile>>? = null

    override suspend fun collect(
        context: Context,
        request: LocalMediaFileRequest.CombinedRequest,
        paging: PagingInfo?
    ): MediaResult {
        // Gives -1 only when paging or extras is null; extras without the key give Bundle's
        // default of 0, which forces a fresh query.
        val requestType = paging?.extras?.getInt("extra_request_type") ?: -1
        // Reuses the cache only when the ids match and the type is not 0; requestType -1 with a
        // matching id skips all providers.
        val mediaList =
            cachedResult?.takeIf { it.first == request.requestId && requestType != 0 }?.second
                ?: try {
                    // Waits for every per-type job; if one throws, the others are cancelled and
                    // the exception reaches the catch below.
                    coroutineScope {
                        // build media result of all files types
                        request.mediaFileRequestMap.map { (mediaType, mediaRequest) ->
                            async {
                                // Each per-type request takes the combined request's collections
                                // as its distinct columns, replacing its own.
                                val fileRequest = mediaRequest.buildUpon().apply {
                                    distinctColumns.clear()
                                    distinctColumns.addAll(request.collections)
                                }.build()

                                when (mediaType) {
                                    MediaType.AUDIO -> LocalAudioProvider()
                                    MediaType.IMAGE -> LocalImageProvider()
                                    MediaType.VIDEO -> LocalVideoProvider()
                                }.collect(context, fileRequest.buildUpon().build(), null)
                            }
                        }.awaitAll().map { result ->
                            when (result) {
                                is MediaResult.Failure<*> -> {
                                    // Logging and returning an empty list keeps the other media
                                    // types in the result when one fails.
                                    CrashReporter.logError(
                                        message = "Something went wrong while fetching media list for combined media list",
                                        tag = "bcl_file_picker",
                                        throwable = result.throwable
                                    )
                                    emptyList<LocalMediaFile>()
                                }

                                is MediaResult.Success<*> -> result.mediaList.filterIsInstance<LocalMediaFile>()
                            }
                        }.flatten()

                            .let { mediaList ->
                                val orderByComparator =
                                    if (request.orderBy.descending) OrderByComparator.desc<LocalMediaFile>(request = request)
                                    else OrderByComparator.asc<LocalMediaFile>(request = request)

                                // separating samples file from user provided files
                                val samplesList = mediaList.groupBy { it.isSample }
                                    .run {
                                        // Sample order within each kind follows fetch order and is
                                        // not sorted: samples [V1, I1, A1, I2] become [I1, I2, V1,
                                        // A1]. A sample that is none of the three item types is
                                        // dropped.
                                        val samples = this[true]?.let {
                                            val images = mutableListOf<LocalMediaFile>()
                                            val audios = mutableListOf<LocalMediaFile>()
                                            val videos = mutableListOf<LocalMediaFile>()
                                            it.forEach { sampleItem ->
                                                when (sampleItem) {
                                                    is ImageItem -> images.add(sampleItem)
                                                    is AudioItem -> audios.add(sampleItem)
                                                    is VideoItem -> videos.add(sampleItem)
                                                }
                                            }
                                            mutableListOf<LocalMediaFile>().apply {
                                                addAll(images)
                                                addAll(videos)
                                                addAll(audios)
                                            }
                                        } ?: emptyList()

                                        // Only non-sample files are sorted, ascending or
                                        // descending per request.orderBy.
                                        val others =
                                            this[false]?.sortedWith(orderByComparator) ?: emptyList()

                                        samples to others
                                    }

                                // Samples always come before user files, whatever the order.
                                mutableListOf<LocalMediaFile>().apply {
                                    addAll(samplesList.first)
                                    addAll(samplesList.second)
                                }

                            }
                    }.also {
                        // Only a successful merge is cached.
                        cachedResult = request.requestId to it
                    }
                } catch (e: CancellationException) {
                    // CancellationException is an Exception, so it is rethrown here before the
                    // general catch can turn it into a failure result.
                    throw e
                } catch (e: Exception) {
                    // Clearing the cache makes the next call query again, even for the same
                    // request id.
                    cachedResult = null
                    return MediaResult.failure(e)
                }


        // The reported size is always the full merged count, even when only one page of items is
        // returned.
        return paging?.run {
            MediaResult.success(
                mediaList.size,
                paginate(page, pageSize, mediaList)
            )
        } ?: MediaResult.success(
            mediaList.size,
            mediaList
        )
    }

}
