package app.gifmaker.editor

import androidx.lifecycle.Observer
import editor.source.SourceContainer

/**
 * Watches the editor's source container for the frame page ([kind] 0: [owner] is the
 * FrameEditFragment): a new container (frames added from the picker, or the page's own result)
 * becomes the page's working copy, and the source list and frame grid are rebuilt from it.
 */
class SourceChangeObserver(val kind: Int, val owner: Any) : Observer<SourceContainer> {

    override fun onChanged(value: SourceContainer) {
        val fragment = owner as FrameEditFragment
        fragment.containerHolder.state = value.copy()
        fragment.adapter.items = fragment.collectItems()
        fragment.reloadFrames()
    }
}
