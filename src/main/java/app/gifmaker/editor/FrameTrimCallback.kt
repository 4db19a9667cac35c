package app.gifmaker.editor

import androidx.recyclerview.widget.RecyclerView
import editor.source.SourceContainer

/**
 * Implemented by the editor screen that opens the frame trim dialog: it gives the dialog the
 * sources being edited, and is told when the dialog has trimmed one.
 */
interface FrameTrimCallback {
    fun getSourceProvider(): SourceProvider?

    /** Holds the sources of the project being edited. */
    interface SourceProvider {
        fun getSourceContainer(): SourceContainer?
    }

    /** The frame list changed at [position] ([item] says how; a trimmed source is INVALID). */
    fun notifyFrameUpdated(changed: Boolean, position: Int, item: FrameUpdateType)

    /** The adapter of the frame list, whose changed row is redrawn. */
    val adapter: RecyclerView.Adapter<*>
}
