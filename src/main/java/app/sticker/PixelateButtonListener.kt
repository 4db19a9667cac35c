/*
 * Reacts to any category toggle change by recolouring the buttons and swapping the adapter's list,
 * then choosing that category's selection and rebinding; the order matters because
 * updateSelectedItem reads the category just set.
 */
package app.sticker

import com.google.android.material.button.MaterialButtonToggleGroup

class PixelateButtonListener(private val fragment: PixelateFragment) : MaterialButtonToggleGroup.OnButtonCheckedListener {
    override fun onButtonChecked(group: MaterialButtonToggleGroup, checkedId: Int, isChecked: Boolean) {
        with(fragment){
            refreshCategoryButtons()
            updateSelectedItem()
            pixelateAdapter.notifyDataSetChanged()
        }
    }
}
