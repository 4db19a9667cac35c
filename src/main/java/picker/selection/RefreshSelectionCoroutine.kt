/*
 * Collects the optional source flow first, then loads the fragment's selected media through ioList
 * and dispatches the result to its selection manager inside a SelectionEvent.
 */
package picker.selection

import com.galdafen.droid.picker.ui.fragment.selection.MediaSelectionFragment
import com.galdafen.droid.picker.ui.fragment.selection.SelectedMediaLoader
import coroutine.ioList
import events.SelectionEvent
import flow.SourceFlow

class RefreshSelectionCoroutine(
    private val sourceFlow: SourceFlow?,
    private val fragment: MediaSelectionFragment<*>
) {

    suspend fun run() {
        // With a null sourceFlow this step is skipped and loading starts at once.
        sourceFlow?.collect()
        val files = ioList(SelectedMediaLoader(fragment))
        val manager = fragment.selectionManager
        val event = SelectionEvent(5, files)
        manager.dispatch(event)
    }
}
