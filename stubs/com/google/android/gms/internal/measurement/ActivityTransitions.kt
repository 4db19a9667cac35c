// Stand-in for a minified helper that sets the animations of the next activity change: hands on to
// Activity.overridePendingTransition.
package com.google.android.gms.internal.measurement

import android.app.Activity

object ActivityTransitions {
    @JvmStatic
    @Suppress("DEPRECATION")
    fun overrideTransition(activity: Activity, enterAnim: Int, exitAnim: Int) {
        activity.overridePendingTransition(enterAnim, exitAnim)
    }
}
