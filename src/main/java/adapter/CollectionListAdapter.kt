package adapter

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.galdafen.droid.picker.provider.media.MediaCollection
import com.galdafen.droid.picker.ui.data.config.MediaCollectionConfig
import com.galdafen.droid.picker.ui.data.theme.MediaTheme

/**
 * The collection list of a media collection fragment: one row per collection (album), with its
 * title and file count, paged in from the fragment's collection sources ([submitData]). A click
 * selects the row, remembers it in [savedState] and tells the listener; a row bound with the
 * remembered collection is selected again.
 */
open class CollectionListAdapter : MediaListAdapter<MediaCollection>(DIFF) {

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

    /** The collection of the selected row, or null while none is selected. */
    val currentCollection: MediaCollection?
        get() = selectionState?.collection

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun select(position: Int) {
        val collection = peek(position) ?: return
        val previous = selectionState
        selectionState = SelectionState(position, collection)
        savedState?.set(KEY_SELECTED_COLLECTION, collection.cacheKey.toString())
        previous?.let { notifyItemChanged(it.position) }
        notifyItemChanged(position)
        if (adapterRequester?.isAdded != false) listener?.onCollectionSelected(collection, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = TextView(parent.context).apply {
            minHeight = (48 * resources.displayMetrics.density).toInt()
            gravity = Gravity.CENTER_VERTICAL
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        return CollectionHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as CollectionHolder
        val collection = getItem(position) ?: return
        // The collection remembered in the saved state is selected again when its row shows up.
        if (selectionState == null && savedState?.get<String>(KEY_SELECTED_COLLECTION) == collection.cacheKey.toString()) {
            selectionState = SelectionState(position, collection)
            if (adapterRequester?.isAdded != false) listener?.onCollectionSelected(collection, position)
        }
        holder.titleView.text = "${collection.title} (${collection.numberOfMediaFiles})"
        holder.titleView.isSelected = !searchActivated && selectionState?.position == position
        mediaTheme?.let { holder.titleView.setTextColor(it.onSurfaceColor) }
        holder.titleView.setOnClickListener {
            val adapterPosition = holder.bindingAdapterPosition
            if (adapterPosition != RecyclerView.NO_POSITION) select(adapterPosition)
        }
    }

    companion object {
        private const val KEY_SELECTED_COLLECTION = "collection_list_selected_key"

        private val DIFF = object : DiffUtil.ItemCallback<MediaCollection>() {
            override fun areItemsTheSame(oldItem: MediaCollection, newItem: MediaCollection): Boolean =
                oldItem.cacheKey == newItem.cacheKey

            override fun areContentsTheSame(oldItem: MediaCollection, newItem: MediaCollection): Boolean =
                oldItem == newItem
        }
    }
}
