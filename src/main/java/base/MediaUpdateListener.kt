package base

import adapter.CollectionListAdapter
import androidx.viewbinding.ViewBinding
import app.picker.collection.BaseMediaCollectionFragment
import com.galdafen.droid.picker.provider.media.MediaCollection

/**
 * Hands a collection picked in a collection fragment's list on to the fragment, which shows that
 * collection's files. Picks arriving after the fragment's view was replaced are dropped.
 */
class MediaUpdateListener(
    private val adapter: CollectionListAdapter,
    private val fragment: BaseMediaCollectionFragment<*, *, *>,
    private val binding: ViewBinding
) : CollectionListAdapter.Listener {

    override fun onCollectionSelected(collection: MediaCollection, position: Int) {
        if (fragment.viewBinding !== binding) return
        // While the list shows search mode, the picked collection opens searchable.
        fragment.showCollection(collection, position, searchAble = adapter.searchActivated)
    }
}
