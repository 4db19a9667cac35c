/*
 * Keeps a list of untyped gif items and reads each one through DelegateManager's gif delegate for
 * its ratio, preview url, average colour, download url and id. insertGyfItems is the only way
 * items enter: it replaces or appends them and sends the matching change notice. Binding sizes the
 * image slot to the item's ratio, loads the preview with Glide over a colour placeholder, and
 * wires a debounced click to onItemClickListener. Glide loads are cleared when a row detaches or
 * is recycled.
 */
package com.talletia.cloudgyf.ui.adapter

import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.talletia.cloudgyf.DebouncingClickListener
import com.talletia.cloudgyf.DelegateManager
import com.talletia.cloudgyf.databinding.CloudgyfItemGyfBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

class GyfAdapter : RecyclerView.Adapter<GyfAdapter.ViewHolder> {

    /**
     * Set only while attached; used to scroll to the top after a replace.
     */
    private var recyclerView: RecyclerView? = null

    private val gyfList = mutableListOf<Any>()
    private val delegateManager = DelegateManager()
    /**
     * One ConstraintSet is reused for every bind. Each bind clones the row's own constraints
     * first.
     */
    private val set = ConstraintSet()
    val onItemClickListener: OnItemClickListener?
    val fragment: Fragment

    interface OnItemClickListener {
        fun onItemClicked(downloadUrl: String, gyfId: String)
    }

    constructor(
        fragment: Fragment,
        onItemClickListener: OnItemClickListener? = null
    ) {
        this.fragment = fragment
        this.onItemClickListener = onItemClickListener
    }

    override fun getItemCount() = gyfList.size

    fun insertGyfItems(items: List<Any>, isAppend: Boolean = false) {
        if (isAppend) {
            val prevSize = itemCount
            gyfList.addAll(items)
            // The new items are reported as inserted after the old ones, e.g. 5 from position 10.
            notifyItemRangeInserted(prevSize, items.size)
        } else {
            // Replacing clears the old items and notifies a full change.
            gyfList.clear()
            gyfList.addAll(items)
            notifyDataSetChanged()
            // Posted so the scroll runs after the full change is processed. It is skipped when the
            // new list is empty.
            recyclerView?.post {
                if (itemCount > 0) recyclerView?.scrollToPosition(0)
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val aspectRatio = delegateManager.getIGyfDelegate(gyfList[position]).getAspectRatio()
        set.run {
            clone(holder._binding.contentHolder)
            // The ratio is passed as text, for example 1.5 as "1.5". ConstraintLayout reads that
            // as width over height, so the image is 1.5 times as wide as it is tall.
            setDimensionRatio(
                holder._binding.gdiIvImage.id,
                aspectRatio.toString()
            )
            applyTo(holder._binding.contentHolder)
        }
        val url = delegateManager.getIGyfDelegate(gyfList[position]).previewUrl()
        val placeHolder = delegateManager.getIGyfDelegate(gyfList[position]).getAvgColor()
        // The average colour fills the slot until the preview arrives. Disk caching is off, so
        // previews are not stored on disk.
        val option = RequestOptions()
            .placeholder(CustomColorDrawable(placeHolder))
            .diskCacheStrategy(DiskCacheStrategy.NONE)
        Glide.with(fragment)
            .load(url)
            .transition(DrawableTransitionOptions.withCrossFade())
            .apply(option)
            .into(holder._binding.gdiIvImage)
        holder._binding.root.setOnClickListener(object : DebouncingClickListener() {
            override fun onClicked(v: View) {
                // The item is looked up at click time, using the position from this bind.
                val iGyfTenor = delegateManager.getIGyfDelegate(gyfList[position])
                onItemClickListener?.onItemClicked(
                    iGyfTenor.downloadUrl(),
                    iGyfTenor.getId()
                )
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            CloudgyfItemGyfBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        // Clearing stops any running load and releases the image for a detached row.
        Glide.with(fragment).run {
            this.clear(holder._binding.gdiIvImage)
        }
        super.onViewDetachedFromWindow(holder)
    }


    override fun onViewRecycled(holder: ViewHolder) {
        Glide.with(fragment).run {
            this.clear(holder._binding.gdiIvImage)
        }
        super.onViewRecycled(holder)
    }

    inner class ViewHolder internal constructor(val _binding: CloudgyfItemGyfBinding) :
        RecyclerView.ViewHolder(_binding.root)

    /**
     * A plain ColorDrawable has no intrinsic size, so fixed 480 by 320 values give the placeholder
     * a 3:2 size.
     */
    inner class CustomColorDrawable(color: Int) : ColorDrawable(color) {
        override fun getIntrinsicWidth() = 480
        override fun getIntrinsicHeight() = 320
    }

}
