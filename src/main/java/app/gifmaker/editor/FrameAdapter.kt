/*
 * Feeds the frame-row list, where each item is either the trailing add-frame entry or a source
 * whose first image is shown as a thumbnail. getItemViewType maps the two kinds to view types 0
 * and 1. onCreateViewHolder builds the matching holder from its layout, and onBindViewHolder fills
 * it. A single selection lives in selectedPosition, which ItemClickListener reads and changes on
 * taps and clearSelection resets from the page.
 */
package app.gifmaker.editor

import com.galdafen.droid.gifmaker.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.adapter2.ItemSelectListener
import app.gifmaker.editor.ItemListAdapter as ObjectAdapter
import app.items.AddFrameItem
import adjustment.AdjustmentBinding
import app.media2.ClickListener
import app.ui2.BitmapDiskCache
import app.viewbinding.ItemFpsBinding
import com.google.android.gms.internal.measurement.D1_2
import editor.source.SourceData

class FrameAdapter(diskLruImageCache: BitmapDiskCache) : ObjectAdapter() {
        var selectListener: ItemSelectListener? = null
        var sourceObserver: ClickListener? = null
        /** The same listener as [selectListener], under the name the frame page's setup uses. */
        var itemSelectListener: ItemSelectListener?
            get() = selectListener
            set(value) {
                selectListener = value
            }
        val imageCache = diskLruImageCache
        val placeholderType = 7
        val noSelection = -1
        val itemType = 1
        /**
         * Index of the one selected source cell, or noSelection (-1) when none; each bind compares
         * its position against it to set the overlay.
         */
        var selectedPosition = noSelection

        override fun getItemViewType(position: Int): Int {
            // Every item that is not an AddFrameItem gets itemType, so onBindViewHolder expects a
            // SourceData at that position.
            return if (items[position] is AddFrameItem)
                0
            else
                itemType
        }

        override fun onCreateViewHolder(parent: ViewGroup, p1: Int): RecyclerView.ViewHolder {
            // View type 0 builds the add-frame cell; every other type builds a thumbnail cell.
            // Inflating with a null root ignores the layout's own layout params until the list
            // attaches the view.
            if (p1 == 0) {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_add_frame, null, false)
                val imageView = D1_2.f(R.id.add_frame_icon, view) as ImageView?
                if (imageView == null) {
                    // A null icon view fails at once with the resource name of the missing ID.
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.add_frame_icon))
                }
                val binding = ItemFpsBinding(view as FrameLayout, imageView, 11)
                return FrameViewHolder(binding)
            }
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_frame_thumb, null, false)
            // missingId follows the lookups, so the exception names the first view not found. With
            // the border present but no thumbnail, it names frame_thumbnail.
            var missingId = R.id.frame_selection_border
            val selectionView = D1_2.f(R.id.frame_selection_border, view) as View?
            if (selectionView != null) {
                missingId = R.id.frame_thumbnail
                val thumbView = D1_2.f(R.id.frame_thumbnail, view) as ImageView?
                if (thumbView != null) {
                    val binding = AdjustmentBinding(view as RelativeLayout, selectionView, thumbView, 18)
                    return ThumbViewHolder(this, binding)
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }

        /**
         * The cell that held the selection is redrawn, so its rebind sees noSelection and turns
         * its overlay off.
         */
        fun clearSelection() {
            val old = selectedPosition
            selectedPosition = noSelection
            notifyItemChanged(old)
        }

        /**
         * The add-frame cell is fixed and reports taps to [sourceObserver]; a source's cell shows
         * its first image from the cache and, while selected, the selection overlay. A tap selects
         * the cell (or clears it when it was selected) and tells [selectListener]
         * ([ItemClickListener]).
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Holders other than ThumbViewHolder are add-frame cells, which only forward taps to
            // sourceObserver.
            if (holder !is ThumbViewHolder) {
                holder.itemView.setOnClickListener(sourceObserver)
                return
            }
            val source = items[position] as SourceData
            // An empty image list gives a null bitmap, which clears any thumbnail left over from a
            // recycled cell; the cache key is the image ID as text.
            val first = source.imageIdList.firstOrNull()
            (holder.binding.secondView as ImageView).setImageBitmap(first?.let { imageCache.readBitmap(it.imageId.toString()) })
            (holder.binding.firstView as View).isSelected = position == selectedPosition
            // Each bind makes a new listener that captures this position and holder, so a tap
            // reports the position as of the last bind.
            holder.itemView.setOnClickListener(ItemClickListener(this, position, holder, selectListener))
        }
    }
