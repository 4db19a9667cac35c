// Stand-in for Material's password toggle end icon (PasswordToggleEndIconDelegate, package-private in
// the served Material) under another name: the field it shows or hides and the icon that marks it
// shown (activated).
package endicons

import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText

class PasswordIconHandler(var passwordField: EditText?, private val iconView: View?) {
    /** Marks the icon activated while the password is shown as plain text. */
    fun refreshIconState() {
        iconView?.isActivated = passwordField != null && passwordField?.transformationMethod !is PasswordTransformationMethod
    }
}
