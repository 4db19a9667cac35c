// Stand-in for Material's BottomSheetDialog.EdgeToEdgeCallback (private there) under a minified name:
// keeps the sheet clear of the status bar once it reaches the top of the window.
package sheet

import android.view.View
import android.view.Window
import androidx.core.view.WindowInsetsCompat

class EdgeToEdgeCallback(private val sheet: View, private val insets: WindowInsetsCompat) {
    private var window: Window? = null
    private val initialTop = sheet.paddingTop

    fun setWindow(window: Window?) {
        this.window = window
    }

    /** Pads the sheet below the status bar while its top is under it. */
    fun onLayout() {
        val top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
        val padding = if (sheet.top < top) initialTop + top - sheet.top else initialTop
        sheet.setPadding(sheet.paddingLeft, padding, sheet.paddingRight, sheet.paddingBottom)
    }
}
