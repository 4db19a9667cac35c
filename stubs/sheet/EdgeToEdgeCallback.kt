// Stand-in for Material's BottomSheetDialog.EdgeToEdgeCallback (private there) under a minified name:
// keeps the sheet clear of the status bar of the window it is set on.
package sheet

import android.view.View
import android.view.Window
import androidx.core.view.WindowInsetsCompat

class EdgeToEdgeCallback(private val sheet: View, private val insets: WindowInsetsCompat) {
    private var window: Window? = null
    private val initialTop = sheet.paddingTop

    /** Sets the window and, with one, pads the sheet below the status bar while its top is under it. */
    fun setWindow(window: Window?) {
        this.window = window
        if (window == null) return
        val top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
        val padding = if (sheet.top < top) initialTop + top - sheet.top else initialTop
        sheet.setPadding(sheet.paddingLeft, padding, sheet.paddingRight, sheet.paddingBottom)
    }
}
