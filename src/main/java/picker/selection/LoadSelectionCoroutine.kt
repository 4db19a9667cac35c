/*
 * Loads previously saved media for the selection manager through ioList and appends it to the
 * adapter. When the view model's lazyOnly flag is true, it also passes each file's uri to
 * MediaSelectionFragment.handleUri. An empty result leaves the adapter untouched.
 */
package picker.selection

import adapter.MediaSelectionListAdapter
import download.UriDownloader as SelectionViewModel
import com.galdafen.droid.picker.ui.fragment.selection.MediaSelectionFragment
import coroutine.ioList
import app.picker.media.MediaSelectionManager
import app.picker.media.SavedMediaLoader

class LoadSelectionCoroutine(
    private val manager: MediaSelectionManager,
    private val adapter: MediaSelectionListAdapter,
    private val viewModel: SelectionViewModel,
    private val fragment: MediaSelectionFragment<*>
) {

    suspend fun run() {
        val files = ioList(SavedMediaLoader(manager))
        if (files.isNotEmpty()) {
            val list = files.toList()
            if (list.isEmpty()) {
                adapter.selectionListener().javaClass
            } else {
                // start is the size before appending. With 4 existing items and 3 loaded, this
                // gives notifyItemRangeInserted(4, 3), covering positions 4 to 6.
                val start = adapter.items.size
                adapter.items.addAll(list)
                adapter.notifyItemRangeInserted(start, list.size)
                adapter.selectionListener().javaClass
            }
            val isLazyOnly = viewModel.lazyOnly.value
            // The flag is compared with true, so a null value skips uri handling just as false
            // does.
            if (isLazyOnly == true) {
                for (file in files) {
                    val uri = file.uri
                    MediaSelectionFragment.handleUri(fragment, uri)
                }
            }
        }
    }
}
