// Stand-in for Material's clear-text end icon (ClearTextEndIconDelegate, package-private in the
// served Material) under another name: the field it clears and the icon, shown only while the field
// holds text.
package endicons

import android.view.View
import android.widget.EditText

class ClearTextIconHandler(var editText: EditText?, private val iconView: View?) {
    /** Shows the icon while the field holds text, hides it otherwise. */
    fun refreshIconState() {
        iconView?.visibility = if (editText?.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
