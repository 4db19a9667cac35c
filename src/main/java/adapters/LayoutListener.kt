package adapters

import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import app.dispatch2.PickerAdapter

/**
 * Re-applies a category row's grid layout (span count and spacing) after each layout pass of its
 * nested grid, until it is removed from the grid's tree observer.
 */
class LayoutListener(
    val recyclerView: RecyclerView,
    val holder: CategoryViewHolder,
    val adapter: PickerAdapter
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        CategoryViewHolder.updateGridLayout(recyclerView, holder, adapter)
    }
}
