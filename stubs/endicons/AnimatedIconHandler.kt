// Stand-in for one of Material's text field end icon delegates (package-private in the served
// Material) under another name: an end icon that clears its field when clicked and fades out while
// the field is empty.
package endicons

import android.view.View
import android.widget.EditText

class AnimatedIconHandler(@JvmField val iconView: View, @JvmField var editText: EditText?) {
    /** Clears the field; the icon then fades out, since there is nothing left to clear. */
    fun onIconClicked() {
        editText?.text?.clear()
        iconView.animate().alpha(0f).start()
    }
}
