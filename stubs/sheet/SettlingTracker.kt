// Stand-in for Material's BottomSheetBehavior.StateSettlingTracker (package-private there) under a
// minified name: posts settle steps toward a target state.
package sheet

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class SettlingTracker(@JvmField val behavior: Any, private val view: View, private val step: Runnable) {
    @JvmField
    var settlingPosted = false

    @JvmField
    var targetState = BottomSheetBehavior.STATE_COLLAPSED

    fun continueSettlingToState(state: Int) {
        targetState = state
        if (!settlingPosted) {
            view.postOnAnimation(step)
            settlingPosted = true
        }
    }
}
