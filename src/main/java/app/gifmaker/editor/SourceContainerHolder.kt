package app.gifmaker.editor

import com.galdafen.droid.gifmaker.editPage.EditorViewModel
import editor.source.SourceContainer

/**
 * The frame screen's working copy of the editor's source container: taken from the view model on
 * first use (or restored into [state]) and published back only when the screen is done.
 */
class SourceContainerHolder(val viewModel: EditorViewModel) {
    var state: SourceContainer? = null

    fun container(): SourceContainer =
        state ?: viewModel.sourceContainer.value.copy().also { state = it }

    /** A deep copy of the working container; changing it leaves the working container as it is. */
    fun copy(): SourceContainer = container().copy()
}
