package app.factory

import app.search.SearchMediaFragment
import com.galdafen.droid.picker.ui.fragment.collection.data.CollectionState
import databinding.SearchBinding

/**
 * An observer of a view's state live data, run with each new value. Kind 6: the search bar
 * ([SearchBinding] of a [SearchMediaFragment]) follows its collection's state: while the
 * collection list is shown the search field gives up focus and the keyboard closes.
 */
class ViewStateObserver(
    private val kind: Int,
    private val binding: Any,
    private val owner: Any
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            6 -> {
                val searchBinding = binding as SearchBinding
                if (value is CollectionState.Visible) {
                    searchBinding.searchEditText.clearFocus()
                    (owner as SearchMediaFragment).clearSearchFocus()
                }
            }

            else -> throw IllegalArgumentException("Unknown view state kind $kind")
        }
    }
}
