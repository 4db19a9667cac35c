// Stand-in for the minified platform transition implementation of androidx.fragment
// (FragmentTransitionCompat21, internal there); j() reads a view's bounds on screen.
package androidx.fragment.app

import android.graphics.Rect
import android.view.View

class E0_2 : C0_2() {
    companion object {
        @JvmStatic
        fun j(view: View, outRect: Rect) {
            PLATFORM.boundsOnScreen(view, outRect)
        }

        private val PLATFORM = E0_2()
    }
}
