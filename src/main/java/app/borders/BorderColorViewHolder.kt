/*
 * Handles a tap on one swatch of the border color list. It gets the shared color list, the
 * selection holder and the owning fragment from the adapter's secondary and tertiary slots. A tap
 * on the first entry loads the current border color into the activity's color picker. A tap on any
 * other swatch that is not selected writes its color into the editor's border data, marks it
 * selected and redraws the list. A tap on the swatch that is already selected does nothing.
 */
package app.borders

import adapters.MultiViewAdapter
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dialog.EditActivityHost
import adjustment.AdjustmentBinding
import com.galdafen.droid.gifmaker.editPage.EditActivity

class BorderColorViewHolder(
    private val adapter: MultiViewAdapter,
    val binding: AdjustmentBinding,
    ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener{
    init {
        binding.root.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // The position is NO_POSITION while the item is being removed or the adapter is waiting
        // for a layout, so such taps are ignored.
        val position = adapterPosition
        if(position != RecyclerView.NO_POSITION){
            val fragment = adapter.tertiary as BorderFragment
            val item = (adapter.secondary as List<*>)[position] as BorderColorViewModel
            val selectedItem = fragment.selectedItem
            // The check compares references, so an equal but separate BorderColorViewModel does
            // not count as selected.
            val selected = item === selectedItem.get()

            when {
                // The first entry opens the color picker
                position == 0 -> {
                    val activity = fragment.activity
                    if (activity is EditActivityHost) {
                        val model = fragment.viewModel
                        val color = (model.border.value  as BorderData).borderColor
                        val dialog = (activity as EditActivity).colorPickerViewManager
                        dialog.setColor(color)
                    }
                }
                !selected -> {
                    val model = fragment.viewModel
                    val data = model.border.value as BorderData
                    model.border.setValue(data.copy(borderColor = item.color!!.colors[0]))
                    selectedItem.set(item)
                    // The whole list is refreshed so that both the old and the new selected swatch
                    // redraw their state.
                    fragment.borderColorAdapter.notifyDataSetChanged()
                }
            }
        }
    }

}
