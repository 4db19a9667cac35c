package app.gifmaker.editor

import androidx.lifecycle.Observer
import editor.source.SourceContainer

/**
 * Watches the editor's source container for the frame page ([kind] 0: [owner] is the
 * FrameEditFragment): a new container (frames added from the picker, or the page's own result)
 * becomes the content of the page's working copy, and the source list and frame grid are rebuilt
 * from it. The working copy stays the same object, as the frame grid's adapter holds it.
 */
class SourceChangeObserver(val kind: Int, val owner: Any) : Observer<SourceContainer> {

    override fun onChanged(value: SourceContainer) {
        val fragment = owner as FrameEditFragment
        val fresh = value.copy()
        fragment.containerHolder.container().apply {
            sourceList.clear()
            sourceList.addAll(fresh.sourceList)
            currentIndex = fresh.currentIndex
            editState = fresh.editState
        }
        fragment.adapter.items = fragment.collectItems()
        fragment.reloadFrames()
    }
}
