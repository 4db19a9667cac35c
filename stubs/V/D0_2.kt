// Stand-in for the minified implementation of androidx.core.view.WindowInsetsControllerCompat for
// API 30 and up (and, with mode 0, the oldest one): the window it controls and its software
// keyboard controller.
package V

import android.view.Window

open class D0_2(@JvmField val window: Window, @JvmField val keyboard: androidx.core.view.SoftwareKeyboardControllerCompat, @JvmField val mode: Int)
