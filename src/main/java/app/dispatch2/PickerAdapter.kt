/*
 * Drives one RecyclerView with two layouts picked by constructor: mode 0 lists text labels and
 * marks the row at selectedPosition, mode 1 lists categories whose rows each hold a nested grid.
 * The untyped fields data, items and ref change meaning with mode, so every method branches on
 * mode before casting them. In mode 1, binding wires a nested adapter, a global layout listener
 * and a grid update, and recycling detaches the listener and item decoration again.
 */
package app.dispatch2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.LayoutHelpers
import adapters.Category
import adapters.CategoryViewHolder
import adapters.LayoutListener
import adjustment.AdjustmentBinding
import callbacks.ModerationCallback
import com.galdafen.droid.gridpicker.GridPicker
import com.google.android.gms.internal.measurement.D1_2
import com.galdafen.droid.gifmaker.R
import java.util.concurrent.atomic.AtomicReference

/**
 * Serves two lists: mode 0 shows labels with a marker on the selected one,
 * mode 1 shows categories, each with its own nested grid.
 */
class PickerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set once per constructor: 0 for the label list, 1 for the category list.
     */
    val mode: Int
    val data: Any
    /**
     * Mode 1 starts with an empty list, so it shows no rows until items is replaced; in mode 0 it
     * holds the float array, which no method here counts.
     */
    var items: Any
    val ref: Any
    var selectedPosition: Int = 0

    constructor(onItemSelectionListener: GridPicker) : super() {
        mode = 1
        items = emptyList<Any>()
        ref = AtomicReference<Any>()
        data = onItemSelectionListener as Any
        selectedPosition = 1
    }

    constructor(channel: HostView, labels: Array<String>, emojiSizes: FloatArray) : super() {
        mode = 0
        ref = channel as Any
        data = labels as Any
        items = emojiSizes as Any
    }

    override fun getItemCount(): Int {
        return when (mode) {
            0 -> (data as Array<String>).size
            else -> (items as List<*>).size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (mode == 0) {
            val bundleHolder = holder as BundleWrapper
            val labels = data as Array<String>
            if (position < labels.size) {
                bundleHolder.textView.text = labels[position]
            }
            // Only the row whose position equals selectedPosition is marked selected and gets a
            // different mark visibility from the others.
            if (position == selectedPosition) {
                bundleHolder.itemView.isSelected = true
                bundleHolder.selectionMark.visibility = 0
            } else {
                bundleHolder.itemView.isSelected = false
                bundleHolder.selectionMark.visibility = 4
            }
            // Each bind attaches a fresh listener that captures this row's position at bind time.
            bundleHolder.itemView.setOnClickListener(PositionClickListener(this, position, 0))
            return
        }
        val holder2 = holder as CategoryViewHolder
        val config = holder2.pickerAdapterReference
        // Categories come from the items of the holder's stored adapter reference, not from this
        // adapter's field directly.
        val category = (config.items as List<*>)[position] as Category
        val binding = holder2.binding
        val titleView = binding.primaryView as TextView
        titleView.text = category.name
        val recyclerView = binding.secondaryView as RecyclerView
        recyclerView.setLayoutManager(holder2.layoutManager)
        // The holder's nested adapter is reused: its content is swapped for this category's items
        // and refreshed before being attached.
        val sizeCache = holder2.adapter
        sizeCache.secondary = category.items
        sizeCache.notifyDataSetChanged()
        recyclerView.setAdapter(sizeCache)
        val existingListener = holder2.clickListener
        // The previous binding's listener is removed first, so a rebound row never carries more
        // than one.
        if (existingListener != null) {
            recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(existingListener)
        }
        val listener = LayoutListener(recyclerView, holder2, config)
        holder2.clickListener = listener
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener(listener)
        // The grid layout is also updated right away, without waiting for the next layout pass.
        CategoryViewHolder.updateGridLayout(recyclerView, holder2, config)
        sizeCache.tertiary = ModerationCallback(config, position, category)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (mode == 0) {
            val context = (ref as HostView).context
            val view = LayoutInflater.from(context).inflate(R.layout.emoticon_category_bundle, parent, false)
            return BundleWrapper(view)
        }
        val view = LayoutHelpers.inflateLayout(parent, R.layout.item_grid_category, parent, false)
        val titleId = R.id.category_title
        // Both the title and the grid are required; the holder is built only when neither lookup
        // is null.
        val titleView = D1_2.f(R.id.category_title, view) as TextView?
        if (titleView != null) {
            val gridView = D1_2.f(R.id.grid_view, view) as RecyclerView?
            if (gridView != null) {
                val layout = view as ConstraintLayout
                val adjustmentBinding = AdjustmentBinding(layout as ViewGroup, titleView as Any, gridView as Any, 0)
                return CategoryViewHolder(this, adjustmentBinding)
            }
        }
        val resources = view.getResources()
        // The id reported is the first child view that could not be found
        val missingId = if (titleView == null) titleId else R.id.grid_view
        val missingName = resources.getResourceName(missingId)
        val message = "Missing required view with ID: " + missingName
        throw NullPointerException(message)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (mode == 1) {
            val categoryHolder = holder as CategoryViewHolder
            super.onViewRecycled(categoryHolder)
            val adapterPosition = categoryHolder.getAdapterPosition()
            // Detaching runs only while the holder still reports a position of 0 or more; the
            // fields are then cleared so the next bind starts without a stale listener or
            // decoration.
            if (adapterPosition >= 0) {
                val binding = categoryHolder.binding
                val recyclerView = binding.secondaryView as RecyclerView
                val listener = categoryHolder.clickListener
                if (listener != null) {
                    recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(listener)
                }
                categoryHolder.clickListener = null
                val decoration = categoryHolder.decoration
                if (decoration != null) {
                    recyclerView.removeItemDecoration(decoration)
                }
                categoryHolder.decoration = null
            }
        } else {
            super.onViewRecycled(holder)
        }
    }
}
