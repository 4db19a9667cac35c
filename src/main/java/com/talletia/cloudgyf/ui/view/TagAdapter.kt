package com.talletia.cloudgyf.ui.view

import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talletia.cloudgyf.DelegateManager
import com.talletia.cloudgyf.R

/**
 * The tags of a TagView: each shown by its label (one with none, the first, which stands for the
 * trending GIFs, as "Trending"), the selected one marked as selected. A click selects the tag and
 * tells the listener its position. The first tag starts selected.
 */
class TagAdapter : RecyclerView.Adapter<TagAdapter.TagHolder>() {

    interface OnItemClickListener {
        fun onItemClicked(position: Int)
    }

    private val items = mutableListOf<Any>()
    private val delegateManager = DelegateManager()
    private var selectedPosition = 0
    private var onItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    fun getSelectedPosition(): Int = selectedPosition

    fun getItem(position: Int): Any = items[position]

    /** Replaces the tags; the selection goes back to the first one. */
    fun setItems(newItems: List<Any>) {
        items.clear()
        items.addAll(newItems)
        selectedPosition = 0
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagHolder {
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, parent.resources.displayMetrics).toInt()
        val text = TextView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            gravity = Gravity.CENTER
            setPadding(padding, padding / 2, padding, padding / 2)
        }
        return TagHolder(text)
    }

    override fun onBindViewHolder(holder: TagHolder, position: Int) {
        holder.text.text = delegateManager.getITagDelegate(items[position]).label()
            ?: holder.text.context.getString(R.string.cloudgyf_trending)
        holder.text.isSelected = position == selectedPosition
        holder.text.setOnClickListener {
            val clicked = holder.bindingAdapterPosition
            if (clicked == RecyclerView.NO_POSITION) return@setOnClickListener
            val previous = selectedPosition
            selectedPosition = clicked
            notifyItemChanged(previous)
            notifyItemChanged(clicked)
            onItemClickListener?.onItemClicked(clicked)
        }
    }

    class TagHolder(val text: TextView) : RecyclerView.ViewHolder(text)
}
