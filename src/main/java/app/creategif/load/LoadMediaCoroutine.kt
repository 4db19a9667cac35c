/*
 * Builds a frame source for the GIF selected in the fragment and passes it to exportGif on the
 * main thread, together with a start frame and the frames to skip. The start frame is the first
 * initial image id, and the skipped frames are the initial ids missing from the current id list.
 * The source type follows the media type, and the source stays null when required fields or video
 * metadata are missing, which makes exportGif skip exporting. LoadMediaCoroutine lets this run as
 * the block of a launched coroutine.
 */
package app.creategif.load

import android.net.Uri
import app.db.schema.ProjectAndSourceData
import app.dialog.ProgressDialog
import app.media2.VideoUtils
import project.Draft
import com.galdafen.droid.gifmaker.creategif.saved.SavedGifFragment
import frames.FrameSource
import frames.GifFrameSource
import frames.UriFrameSource as ImageFrameSource
import com.galdafen.droid.gifmaker.inputProcess.frameExporter.VideoFrameExporter2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadMedia(fragment: SavedGifFragment, mConfig: Draft, progressDialog: ProgressDialog, projectAndSourceData: ProjectAndSourceData) {
    // Throws if gifList is null; currentGifIndex must be within its range.
    val gif = fragment.gifList!![fragment.currentGifIndex]
    val mediaType = gif.inputType
    val imageUriList = gif.uris.map { Uri.parse(it) }
    var sourceQueue: FrameSource? = null
    val numOfFrames: Int? = gif.initialFrameCount
    val initialImages = gif.initialImages ?: listOf()
    // Stays null when there are no initial images.
    var startFrameIndex: Int? = null

    if (initialImages.isNotEmpty()) {
        startFrameIndex = initialImages[0].imageId
    }
    var deletedFrames: List<Int>? = null
    // Takes the set difference of initial and current ids: with initial 3, 4, 5 and current 3, 5,
    // deletedFrames becomes [4]. It stays null when no id was removed.
    if (gif.initialImages != null) {
        val initial = mutableSetOf<Int>()
        val final = mutableSetOf<Int>()

        gif.initialImages!!.forEach {
            initial.add(it.imageId)
        }
        gif.imageIdList.forEach {
            final.add(it.imageId)
        }

        initial.removeAll(final)

        if (initial.isNotEmpty()) {
            deletedFrames = initial.toList()
        }
    }

    // A source is only built when there is at least one URI and a positive frame count.
    if (imageUriList.isNotEmpty() && numOfFrames != null) {

        if (numOfFrames > 0) {
            when {
                // Image media passes the whole URI list, while video and GIF media use only the
                // first URI.
                mediaType.isImage() -> {
                    sourceQueue =
                        ImageFrameSource(
                            fragment.requireContext(),
                            imageUriList
                        )
                }
                mediaType.isVideo() -> {
                    // Video needs fps, both positions and readable metadata; if any of these is
                    // missing, the source stays null.
                    if (gif.fps != null && gif.startPositionUs != null && gif.endPositionUs != null) {
                        val videoMetadata =
                            VideoUtils.readVideoData(
                                fragment.requireContext(),
                                imageUriList[0]
                            )
                        if (videoMetadata != null) {
                            sourceQueue =
                                VideoFrameExporter2(
                                    fragment.requireContext(),
                                    imageUriList[0],
                                    videoMetadata.rotation,
                                    videoMetadata.width,
                                    videoMetadata.height,
                                    gif.startPositionUs!!,
                                    gif.endPositionUs!!,
                                    gif.fps!!,
                                    numOfFrames
                                )
                        }

                    }
                }
                mediaType.isGif() -> {
                    if (gif.startFramePosition != null && gif.endFramePosition != null) {
                        sourceQueue =
                            GifFrameSource(
                                fragment.requireContext(),
                                imageUriList[0], gif.startFramePosition, gif.endFramePosition
                            )
                    }
                }
            }
        }
    }
    // exportGif works with the fragment and the dialog, so it runs on Main.
    withContext(Dispatchers.Main) {
        exportGif(
            sourceQueue, mConfig, mediaType, fragment, progressDialog, startFrameIndex, deletedFrames,
            numOfFrames, gif, projectAndSourceData
        )
    }
}

/** Runs [loadMedia] as the block of a coroutine launched by the saved GIFs screen. */
class LoadMediaCoroutine(
    private val fragment: SavedGifFragment,
    private val mConfig: Draft,
    private val progressDialog: ProgressDialog,
    private val projectAndSourceData: ProjectAndSourceData
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        loadMedia(fragment, mConfig, progressDialog, projectAndSourceData)
    }
}
