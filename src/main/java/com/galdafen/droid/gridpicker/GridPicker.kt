package com.galdafen.droid.gridpicker

import com.galdafen.droid.gifmaker.R
import app.dispatch2.PickerAdapter

import adapters.Category
import adapters.OnSelectionListener
import adapters.SelectedItem

import decoration.SpacingItemDecoration

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.atomic.AtomicReference

class GridPicker(context: Context, attrs: AttributeSet?) : FrameLayout(
    context, attrs, 0, 0) {

    private val recyclerView = RecyclerView(getContext(), null)
    private val layoutManager = LinearLayoutManager(context, 1, false)
    private val adapter = PickerAdapter(this)

    var onSelectionListener: OnSelectionListener? = null


    init {

        // The same dimension is used on all four sides, so the list is inset evenly inside the
        // frame.
        val padding = resources.getDimensionPixelSize(R.dimen.grid_picker_padding)
        setPadding(padding, padding, padding, padding)


        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter

        // Spacing is added between items through a decoration rather than item margins.
        val itemSpace = recyclerView.resources.getDimensionPixelSize(R.dimen.grid_picker_item_space)
        recyclerView.addItemDecoration(SpacingItemDecoration(itemSpace, 0))

        // The list is the frame's only child and is added after it is fully configured.
        addView(recyclerView)

    }

    /** The picker's list, for callers that look up its view holders. */
    val listView: RecyclerView
        get() = recyclerView

    /**
     * Shows [categories]; the item at [itemIndex] of the category at [categoryIndex] is marked as
     * the selected one (none when either is null) and its category is scrolled into view.
     */
    fun setCategories(categories: List<Category>, categoryIndex: Int?, itemIndex: Int?) {
        adapter.items = categories
        val selected = if (categoryIndex != null && itemIndex != null) categories[categoryIndex].items[itemIndex] else null
        @Suppress("UNCHECKED_CAST")
        (adapter.ref as AtomicReference<Any?>).set(selected)
        adapter.notifyDataSetChanged()
        if (categoryIndex != null) layoutManager.scrollToPosition(categoryIndex)
    }

    /** Sets [onSelectionListener] from a function of the category and the item picked in it. */
    @JvmName("setOnSelectionFunction")
    fun setOnSelectionListener(listener: (Category, SelectedItem) -> Unit) {
        onSelectionListener = OnSelectionListener(listener)
    }
}
