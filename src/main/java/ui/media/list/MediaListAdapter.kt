package ui.media.list

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.picker.media.MediaSelectionManager
import com.bumptech.glide.Glide
import com.galdafen.droid.picker.provider.media.MediaFile
import com.galdafen.droid.picker.ui.data.config.MediaListConfig
import com.galdafen.droid.picker.ui.data.config.selection.Selection.MultiSelection
import com.galdafen.droid.picker.ui.data.media.UiMediaFile
import com.galdafen.droid.picker.ui.data.media.UiMediaFileContent
import com.galdafen.droid.picker.ui.data.media.UiMediaFileSection
import com.galdafen.droid.picker.ui.data.theme.MediaTheme
import com.galdafen.droid.picker.ui.fragment.MediaFragmentCore

/**
 * The paged grid of a media list: one square thumbnail per media file and a title row per
 * section. A tap or a long press on a file is reported to the observers as an item action
 * ("media_key_click_item" / "media_key_long_click_item", with the cell's on-screen rect under
 * "extra_item_global_visible_rect"). Selected files, tracked by [selectionTracker], are drawn
 * dimmed in the theme's primary colour.
 */
class MediaListAdapter(val selectionId: String, val kind: Int) :
    PagingDataAdapter<UiMediaFile, RecyclerView.ViewHolder>(DIFF) {

    /**
     * The selection of this list by selection key: the selection manager of the media fragment
     * core that observes the list, shared by the picker's cores. A change redraws the item; a
     * multi-selection takes no more files than its config allows.
     */
    inner class SelectionTracker {
        private val manager: MediaSelectionManager?
            get() = observers.firstNotNullOfOrNull { (it as? MediaFragmentCore)?.selectionManager }

        fun isSelected(key: String): Boolean = manager?.isSelected(key) == true

        fun select(key: String) {
            val max = (config?.selection as? MultiSelection)?.maxSelectedCount
            if (max != null && (manager?.selectedCount() ?: 0) >= max) return
            update(key) { manager, file, index -> manager.select(file, key, index) }
        }

        fun deselect(key: String) {
            update(key) { manager, file, index -> manager.deselect(file, key, index) }
        }

        private fun update(key: String, change: (MediaSelectionManager, MediaFile, Int) -> Unit) {
            val manager = manager ?: return
            val index = snapshot().indexOfFirst { it?.selectionKey == key }
            val content = snapshot().getOrNull(index) as? UiMediaFileContent<*> ?: return
            change(manager, content.media, index)
            notifyItemChanged(index)
        }
    }

    private class FileHolder(val cell: FrameLayout, val image: ImageView, val mark: View) :
        RecyclerView.ViewHolder(cell)

    private class SectionHolder(val title: TextView) : RecyclerView.ViewHolder(title)

    val selectionTracker = SelectionTracker()

    var theme: MediaTheme? = null

    /** Run after each item is bound, with its holder and item. */
    var afterBindingActions: ((RecyclerView.ViewHolder, UiMediaFile?) -> Unit)? = null

    private var config: MediaListConfig? = null
    private val observers = LinkedHashSet<ItemActionListener<UiMediaFile>>()

    fun observeAdapter(observer: ItemActionListener<UiMediaFile>) {
        observers.add(observer)
    }

    fun removeObserver(observer: ItemActionListener<UiMediaFile>) {
        observers.remove(observer)
    }

    /** The list config in use; a new one redraws the items. */
    fun setConfig(config: MediaListConfig) {
        if (this.config == config) return
        this.config = config
        notifyItemRangeChanged(0, itemCount)
    }

    /** Whether the item at [position] is a section row (without loading it). */
    fun isSection(position: Int): Boolean = peek(position) is UiMediaFileSection<*>

    override fun getItemViewType(position: Int): Int =
        if (isSection(position)) TYPE_SECTION else TYPE_FILE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        if (viewType == TYPE_SECTION) {
            val title = TextView(context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                val padding = (12 * resources.displayMetrics.density).toInt()
                setPadding(padding, padding, padding, padding)
            }
            return SectionHolder(title)
        }
        val cell = object : FrameLayout(context) {
            // Square cells: the height follows the width the layout manager gives.
            override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
                super.onMeasure(widthMeasureSpec, widthMeasureSpec)
            }
        }
        cell.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val image = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        cell.addView(image, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val mark = View(context)
        cell.addView(mark, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER))
        return FileHolder(cell, image, mark)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        val currentTheme = theme ?: MediaTheme.DEFAULT
        when (holder) {
            is SectionHolder -> {
                holder.title.text = (item as? UiMediaFileSection<*>)?.name
                holder.title.setTextColor(currentTheme.onSurfaceColor)
            }

            is FileHolder -> {
                val content = item as? UiMediaFileContent<*>
                if (content == null) {
                    Glide.with(holder.image).clear(holder.image)
                } else {
                    Glide.with(holder.image).load(content.media.uri).centerCrop().into(holder.image)
                }
                val selected = content != null && selectionTracker.isSelected(content.selectionKey)
                holder.mark.setBackgroundColor(
                    if (selected) colors.withAlpha(MediaTheme.OPACITY_LOW, currentTheme.primaryColor) else Color.TRANSPARENT
                )
                holder.cell.setOnClickListener {
                    // Without preview, a tap of a multi-selection list selects or deselects the file.
                    val config = config
                    if (content != null && config?.selection is MultiSelection && !config.mediaPreview) {
                        if (selectionTracker.isSelected(content.selectionKey)) selectionTracker.deselect(content.selectionKey)
                        else selectionTracker.select(content.selectionKey)
                    }
                    report(holder, "media_key_click_item")
                }
                holder.cell.setOnLongClickListener { report(holder, "media_key_long_click_item") }
            }
        }
        afterBindingActions?.invoke(holder, item)
    }

    private fun report(holder: RecyclerView.ViewHolder, action: String): Boolean {
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return false
        val item = peek(position) ?: return false
        val rect = Rect()
        val extras = if (holder.itemView.getGlobalVisibleRect(rect)) {
            Bundle().apply { putParcelable("extra_item_global_visible_rect", rect) }
        } else {
            null
        }
        observers.toList().forEach { it.onItemAction(position, extras, item, action) }
        return true
    }

    companion object {
        private const val TYPE_FILE = 0
        private const val TYPE_SECTION = 1

        private val DIFF = object : DiffUtil.ItemCallback<UiMediaFile>() {
            override fun areItemsTheSame(oldItem: UiMediaFile, newItem: UiMediaFile): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: UiMediaFile, newItem: UiMediaFile): Boolean =
                oldItem == newItem
        }
    }
}
