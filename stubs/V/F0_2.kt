// Stand-in for the minified implementation of androidx.core.view.WindowInsetsControllerCompat for
// API 35 and up: the API 30 implementation (V.D0_2).
package V

import android.view.Window

class F0_2(window: Window, keyboard: androidx.core.view.SoftwareKeyboardControllerCompat, mode: Int) : D0_2(window, keyboard, mode)
