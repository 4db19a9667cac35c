package app.sync

import app.db.schema.ProjectAndSourceData
import app.dialog.ProgressDialog
import app.dispatch5.ExtractionData
import app.dispatch5.ResultListener
import com.galdafen.droid.gifmaker.creategif.saved.SavedGifFragment
import editor.source.SourceData

/**
 * Hears the frames of one saved GIF's [project] written again for [fragment]: once they are there
 * the fragment moves on to its next GIF (or finishes), as it does for a GIF with nothing to write.
 * A cancelled or failed write closes [dialog].
 */
class ExportCallback(
    @JvmField val project: SourceData,
    @JvmField val fragment: SavedGifFragment,
    @JvmField val projectAndSourceData: ProjectAndSourceData,
    @JvmField val dialog: ProgressDialog,
) : ResultListener {
    override fun publish(confData: ExtractionData) {
        // The frames are back on disk, so the stored source no longer counts as cleaned.
        project.isFrameDeleted = false
        fragment.isLoaded = true
        SavedGifFragment.advanceGif(dialog, fragment, projectAndSourceData)
    }

    override fun clear() {
        dialog.dismiss()
    }

    override fun close2() {
        dialog.dismiss()
    }
}
