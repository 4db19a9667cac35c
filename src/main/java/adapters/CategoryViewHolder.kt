/*
 * Binds a grid-based category row whose column count comes from the picker adapter's
 * selectedPosition, and gives each row a MultiViewAdapter built from the picker's ref.
 * updateGridLayout re-applies the current span count to the holder's layout manager and replaces
 * the holder's stored spacing decoration with a fresh one, so repeated calls on the same list
 * don't stack decorations from this holder.
 */
package adapters

import com.galdafen.droid.gifmaker.R
import adjustment.AdjustmentBinding
import app.gifmaker.editor.ItemSpacingDecoration
import app.dispatch2.PickerAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.atomic.AtomicReference

class CategoryViewHolder(val pickerAdapterReference: PickerAdapter, val binding: AdjustmentBinding) : RecyclerView.ViewHolder(binding.b) {
    /**
     * The span count is read once here; later changes to selectedPosition reach this layout only
     * through updateGridLayout.
     */
    val layoutManager = GridLayoutManager(binding.b.context, pickerAdapterReference.selectedPosition)
    /**
     * The star-projected cast checks only that ref is an AtomicReference and throws
     * ClassCastException otherwise.
     */
    val adapter = MultiViewAdapter(pickerAdapterReference.ref as AtomicReference<*>)
    /**
     * Stays null until updateGridLayout first runs, then remembers the decoration it added so the
     * next call can remove it.
     */
    internal var decoration: ItemSpacingDecoration? = null

    var clickListener: LayoutListener? = null
    companion object {
        /**
         * Must be called with the RecyclerView that received this holder's earlier decoration, or
         * the removal step will not find it.
         */
        fun updateGridLayout(
            categoryRecyclerView: RecyclerView,
            categoryViewHolder: CategoryViewHolder,
            colorPickerAdapter: PickerAdapter) {

            val context = categoryRecyclerView.context
            val padding = context.resources.getDimensionPixelSize(R.dimen.grid_picker_padding)

            categoryViewHolder.layoutManager.apply {
                spanCount = colorPickerAdapter.selectedPosition
                // Requests a new layout pass so the changed span count is applied.
                requestLayout()
            }

            // Removing the previous decoration first keeps spacing offsets from piling up, since
            // each call adds a new one.
            categoryViewHolder.decoration?.let {
                categoryRecyclerView.removeItemDecoration(it)
            }

            val newDecoration = ItemSpacingDecoration(
                colorPickerAdapter.selectedPosition,
                padding,
                4
            )
            // Stored before adding so the next call can remove exactly this instance.
            categoryViewHolder.decoration = newDecoration

            categoryRecyclerView.addItemDecoration(newDecoration)
        }
    }
}
