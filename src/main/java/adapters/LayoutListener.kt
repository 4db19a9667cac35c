package adapters

import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import app.dispatch2.PickerAdapter

/**
 * Keeps a category's grid in step with its picker after later layout passes: when the picker's
 * span count no longer matches the grid's, the grid layout is updated again.
 */
class LayoutListener(
    private val recyclerView: RecyclerView,
    private val holder: CategoryViewHolder,
    private val adapter: PickerAdapter
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Updating requests another layout, so it runs only on a change, not on every pass.
        if (holder.layoutManager.spanCount != adapter.selectedPosition) {
            CategoryViewHolder.updateGridLayout(recyclerView, holder, adapter)
        }
    }
}
