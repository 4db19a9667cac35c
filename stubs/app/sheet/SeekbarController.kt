// Stand-in for the side sheet's settle runnable state under a minified name
// (app.sheet.SeekbarController): the behaviour, the state it settles to and whether a settle step
// is posted; TaskRunnable kind 23 runs a step.
package app.sheet

import android.view.View
import com.google.android.material.sidesheet.SideSheetBehavior

class SeekbarController(@JvmField val behavior: SideSheetBehavior<*>, private val view: View) {
    @JvmField
    var posted: Boolean = false

    @JvmField
    var targetState: Int = 0

    /** Posts the next settle step towards [state] unless one is posted. */
    fun settleTo(state: Int) {
        targetState = state
        if (!posted) {
            posted = true
            view.postOnAnimation(app.tasks.TaskRunnable(23, this))
        }
    }
}
