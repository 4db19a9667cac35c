// Stand-in for the minified Play services helper class D1_2: view lookup and activity transitions,
// handing on to the framework.
package com.google.android.gms.internal.measurement

import android.app.Activity
import android.os.Build
import android.view.View

object D1_2 {
    /** The view with [id] among [view]'s descendants (or [view] itself), null when absent. */
    @JvmStatic
    fun <T : View> f(id: Int, view: View): T? = view.findViewById(id)

    /**
     * Sets the open ([close] false) or close animation of [activity] with a background colour (null:
     * the default); before API 34 the pending transition is overridden instead.
     */
    @JvmStatic
    fun o(activity: Activity, enterAnim: Int, exitAnim: Int, backgroundColor: Int?, close: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            val type = if (close) Activity.OVERRIDE_TRANSITION_CLOSE else Activity.OVERRIDE_TRANSITION_OPEN
            activity.overrideActivityTransition(type, enterAnim, exitAnim, backgroundColor ?: 0)
        } else {
            @Suppress("DEPRECATION")
            activity.overridePendingTransition(enterAnim, exitAnim)
        }
    }

    /** Applies the animations to the activity start or finish that was just requested. */
    @JvmStatic
    fun p(activity: Activity, enterAnim: Int, exitAnim: Int) {
        @Suppress("DEPRECATION")
        activity.overridePendingTransition(enterAnim, exitAnim)
    }
}
