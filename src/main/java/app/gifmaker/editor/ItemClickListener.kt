/*
 * Handles a tap on a source cell against the adapter's single selection, in three cases. With
 * nothing selected, the tapped cell becomes selected. Tapping the selected cell clears the
 * selection and redraws that cell. Tapping another cell redraws the old one and selects the new
 * one. In each case the overlay is flipped on the tapped holder right away, and the listener gets
 * the position, the cell's root and whether it is now selected.
 */
package app.gifmaker.editor

import android.view.View
import android.widget.RelativeLayout
import app.adapter2.ItemSelectListener
import app.media2.ClickListener as MultiRoleDelegate

// Toggles the single selected frame of the adapter and reports the change.
class ItemClickListener(val adapter: FrameAdapter,
                                    val position: Int,
                                    val holder: ThumbViewHolder,
                                    val selectListener: ItemSelectListener?) : MultiRoleDelegate() {

        /**
         * Example: with cell 2 selected, a tap on 5 redraws 2 and reports (5, true); a second tap
         * on 5 sets -1 and reports (5, false).
         */
        override fun onSingleClick(v: View) {
            val oldSelection = adapter.selectedPosition
            val noSelection = adapter.noSelection
            val listener = selectListener
            val vh = holder
            val newSelected = position
            when {
                oldSelection == noSelection -> {
                    adapter.selectedPosition = newSelected
                    (vh.binding.firstView as View).isSelected = true
                    listener?.onItemSelected(newSelected, vh.binding.rootView as RelativeLayout, true)

                }

                (oldSelection == newSelected) -> {
                    // Clearing before the redraw makes the rebind see noSelection, which keeps the
                    // overlay off.
                    adapter.selectedPosition = noSelection
                    (vh.binding.firstView as View).isSelected = false
                    adapter.notifyItemChanged(newSelected)
                    listener?.onItemSelected(newSelected, vh.binding.rootView as RelativeLayout, false)

                }

                (oldSelection != newSelected) -> {
                    // The rebind runs later, when selectedPosition already holds the new cell, so
                    // the old cell binds unselected.
                    adapter.notifyItemChanged(oldSelection)
                    adapter.selectedPosition = newSelected
                    (vh.binding.firstView as View).isSelected = true
                    listener?.onItemSelected(newSelected, vh.binding.rootView as RelativeLayout, true)

                }
            }
        }
    }
