package adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.recyclerview.widget.RecyclerView
import com.galdafen.droid.picker.provider.media.MediaCollection
import com.galdafen.droid.picker.ui.data.config.MediaCollectionConfig
import com.galdafen.droid.picker.ui.data.theme.MediaTheme

/**
 * The collection list of a media collection fragment: one row per collection (album), with its
 * title and file count. A click selects the row, remembers it in [savedState] and tells the
 * listener.
 */
open class CollectionListAdapter : RecyclerView.Adapter<CollectionListAdapter.CollectionHolder>() {

    /** Told when the user picks a collection. */
    fun interface Listener {
        fun onCollectionSelected(collection: MediaCollection, position: Int)
    }

    /** The selected row: its position and the collection shown there. */
    data class SelectionState(val position: Int, val collection: MediaCollection)

    class CollectionHolder(val titleView: TextView) : RecyclerView.ViewHolder(titleView)

    var savedState: SavedStateHandle? = null
    var config: MediaCollectionConfig? = null
    var mediaTheme: MediaTheme? = null

    /** The fragment the adapter serves; rows are not reported to a listener once it is gone. */
    var adapterRequester: Fragment? = null

    /** While search is shown no row is drawn as selected. */
    var searchActivated = false

    var selectionState: SelectionState? = null
        private set

    private var listener: Listener? = null
    private val collections = ArrayList<MediaCollection>()

    /** The collection of the selected row, or null while none is selected. */
    val currentCollection: MediaCollection?
        get() = selectionState?.collection

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /** Replaces the rows; the saved selection is restored when its collection is still there. */
    fun submitCollections(items: List<MediaCollection>) {
        collections.clear()
        collections.addAll(items)
        val savedKey = savedState?.get<String>(KEY_SELECTED_COLLECTION)
        val index = collections.indexOfFirst { it.cacheKey.toString() == savedKey }
        selectionState = if (index >= 0) SelectionState(index, collections[index]) else null
        notifyDataSetChanged()
    }

    /** Redraws every row, for example after the theme or the search flag changed. */
    fun refresh() {
        notifyItemRangeChanged(0, collections.size)
    }

    fun select(position: Int) {
        val collection = collections.getOrNull(position) ?: return
        val previous = selectionState
        selectionState = SelectionState(position, collection)
        savedState?.set(KEY_SELECTED_COLLECTION, collection.cacheKey.toString())
        previous?.let { notifyItemChanged(it.position) }
        notifyItemChanged(position)
        if (adapterRequester?.isAdded != false) listener?.onCollectionSelected(collection, position)
    }

    override fun getItemCount(): Int = collections.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollectionHolder {
        val view = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        return CollectionHolder(view)
    }

    override fun onBindViewHolder(holder: CollectionHolder, position: Int) {
        val collection = collections[position]
        holder.titleView.text = "${collection.title} (${collection.numberOfMediaFiles})"
        holder.titleView.isSelected = !searchActivated && selectionState?.position == position
        holder.titleView.setOnClickListener {
            val adapterPosition = holder.bindingAdapterPosition
            if (adapterPosition != RecyclerView.NO_POSITION) select(adapterPosition)
        }
    }

    companion object {
        private const val KEY_SELECTED_COLLECTION = "collection_list_selected_key"
    }
}
