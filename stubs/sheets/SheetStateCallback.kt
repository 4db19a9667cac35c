// Stand-in for the minified name sheets.SheetStateCallback of Material's
// BottomSheetBehavior.BottomSheetCallback, whose state method takes the new state first (as the
// callers override it); the real callback hands on to it.
package sheets

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

abstract class SheetStateCallback : BottomSheetBehavior.BottomSheetCallback() {

    abstract fun onStateChanged(state: Int, view: View)

    final override fun onStateChanged(bottomSheet: View, newState: Int) {
        onStateChanged(newState, bottomSheet)
    }
}
