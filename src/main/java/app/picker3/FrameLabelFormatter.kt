/*
 * Labels the selection count as the localized frames string with the count in parentheses after
 * it.
 */
package app.picker3

import appcontext.AppContextHolder
import com.galdafen.droid.gifmaker.R
import picker.selection.ImageSelectionFragment

class FrameLabelFormatter : ImageSelectionFragment() {
    override fun formatCountLabel(count: Int): String {
       return "${AppContextHolder.getContext().getString(R.string.label_frames)} ($count)"
    }
}
