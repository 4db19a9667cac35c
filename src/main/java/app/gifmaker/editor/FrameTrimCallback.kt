package app.gifmaker.editor

import editor.source.SourceContainer

/**
 * Implemented by the editor screen that opens the frame trim dialog: it gives the dialog the
 * sources being edited.
 */
interface FrameTrimCallback {
    fun getSourceProvider(): SourceProvider?

    /** Holds the sources of the project being edited. */
    interface SourceProvider {
        fun getSourceContainer(): SourceContainer?
    }
}
