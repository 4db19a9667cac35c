// Stand-in for the ads SDK's minified loaded rewarded ad (the ads SDK is not served here). The ads
// stand-ins load nothing, so no instance is ever made; callers only name the type and show it.
package com.google.android.gms.internal.ads

import android.app.Activity

abstract class K7 {
    /** Shows the ad full-screen over [activity]. */
    abstract fun show(activity: Activity)
}
