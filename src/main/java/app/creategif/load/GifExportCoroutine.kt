/*
 * Hands a prepared frame source to the matching exporter, or skips exporting when no source was
 * built. One ExportCallback, built from the project, fragment and dialog, is passed to whichever
 * exporter runs; loadMedia calls this on the main thread.
 */
package app.creategif.load

import android.util.Size
import app.db.schema.ProjectAndSourceData
import app.dialog.ProgressDialog
import app.dispatch5.VideoExporter
import app.media3.MediaType2
import project.Draft
import app.sync.ExportCallback
import app.tasks3.ImageExporter
import com.galdafen.droid.gifmaker.creategif.saved.SavedGifFragment
import frames.FrameSource
import com.galdafen.droid.gifmaker.inputProcess.frameExporter.VideoFrameExporter2
import editor.source.SourceData

suspend fun exportGif(sourceQueue: FrameSource?,
                      mConfig: Draft,
                      mediaType: MediaType2, fragment: SavedGifFragment, progressDialog: ProgressDialog, startFrameIndex: Int?, deletedFrames: List<Int>?, frameRate: Int?, project: SourceData, projectAndSourceData: ProjectAndSourceData) {

    val syncHolder =
        ExportCallback(
            project,
            fragment, projectAndSourceData, progressDialog
        )

    if (sourceQueue != null) {
        // Set before exporting so that frames come out at the draft's width and height.
        sourceQueue.targetSize =
            Size(
                mConfig.width,
                mConfig.height
            )
        if (mediaType.isVideo()) {
            // loadMedia only builds a VideoFrameExporter2 for video media, so this cast holds for
            // that caller.
            VideoExporter(
                fragment.requireContext(),
                fragment.viewLifecycleOwner, sourceQueue as VideoFrameExporter2, mConfig.outputPath, syncHolder, progressDialog
            ).export(startFrameIndex, deletedFrames)
        } else {
            // Every non-video type, GIF included, goes through ImageExporter with the same start
            // frame and deleted-frame list.
            ImageExporter(
                fragment.requireContext(),
                fragment.viewLifecycleOwner, sourceQueue, mConfig.outputPath, frameRate,
                syncHolder,
                progressDialog
            ).export(startFrameIndex, deletedFrames)
        }
    } else {
        // With no source there is nothing to export, so the fragment is marked loaded and
        // advanceGif moves on.
        fragment.isLoaded = true
        SavedGifFragment.advanceGif(
            progressDialog,
            fragment, projectAndSourceData
        )
    }
}
