package adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.galdafen.droid.gifmaker.R
import com.galdafen.droid.picker.provider.media.MediaFile
import com.galdafen.droid.picker.ui.data.config.MediaSelectionConfig
import com.galdafen.droid.picker.ui.data.theme.MediaTheme
import com.google.android.material.progressindicator.CircularProgressIndicator
import listener.ItemActionListener
import state.DownloadFailedState
import state.DownloadingState
import state.SelectionItemState

/**
 * The selection sheet's list: one thumbnail per selected media file, in selection order. Remote
 * items show a progress indicator while they download and are dimmed when that failed. A click on
 * an item is reported to the listeners as [ACTION_CLICK].
 */
class MediaSelectionListAdapter : RecyclerView.Adapter<MediaSelectionListAdapter.ItemHolder>() {
    var selectionConfig: MediaSelectionConfig? = null
    var mediaTheme: MediaTheme? = null

    /** The selected media files, in order. */
    val items: ArrayList<MediaFile> = ArrayList()

    private val states = HashMap<Uri, SelectionItemState>()
    private val listeners = LinkedHashSet<ItemActionListener<MediaFile>>()
    private var recyclerView: RecyclerView? = null

    /** Drags items to reorder them; attached to the list this adapter is shown in. */
    var touchHelper: ItemTouchHelper? = null
        set(value) {
            field?.attachToRecyclerView(null)
            field = value
            value?.attachToRecyclerView(recyclerView)
        }

    fun addListener(listener: ItemActionListener<MediaFile>) {
        listeners.add(listener)
    }

    fun removeListener(listener: ItemActionListener<MediaFile>) {
        listeners.remove(listener)
    }

    /** The listeners told of item actions. */
    fun selectionListener(): Set<ItemActionListener<MediaFile>> = listeners

    /** Records [state] for the item of [uri] and redraws it. */
    fun updateItemState(uri: Uri, state: SelectionItemState) {
        states[uri] = state
        items.forEachIndexed { index, file -> if (file.uri == uri) notifyItemChanged(index) }
    }

    /** Moves the item at [from] to [to], as a drag does. */
    fun moveItem(from: Int, to: Int) {
        if (from !in items.indices || to !in items.indices) return
        items.add(to, items.removeAt(from))
        notifyItemMoved(from, to)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        touchHelper?.attachToRecyclerView(recyclerView)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        touchHelper?.attachToRecyclerView(null)
        this.recyclerView = null
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder =
        ItemHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_media_selection, parent, false))

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val file = items[position]
        val state = states[file.uri]
        Glide.with(holder.thumbnail).load(file.uri).centerCrop().into(holder.thumbnail)
        holder.progress.visibility = if (state is DownloadingState) View.VISIBLE else View.GONE
        mediaTheme?.let { holder.progress.setIndicatorColor(it.primaryColor) }
        holder.thumbnail.alpha = if (state is DownloadFailedState) 0.4f else 1f
        holder.itemView.setOnClickListener {
            val index = holder.bindingAdapterPosition
            if (index == RecyclerView.NO_POSITION) return@setOnClickListener
            for (listener in listeners.toList()) listener.onItemAction(index, null, items[index], ACTION_CLICK)
        }
    }

    class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        val thumbnail: ImageView = view.findViewById(R.id.thumbnailImageView)
        val progress: CircularProgressIndicator = view.findViewById(R.id.downloadProgressIndicator)
    }

    companion object {
        const val ACTION_CLICK = "media_selection_list_action_click"
    }
}
