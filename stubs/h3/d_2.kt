// Stand-in for the minified androidx.core.view.SoftwareKeyboardControllerCompat: the view whose
// window the keyboard belongs to.
package h3

import android.view.View

class d_2(@JvmField val view: View)
