// Stand-in for the flag registry of the Google Mobile Ads SDK (com.google.android.gms.internal.ads,
// not served here) under its minified name: the flags the app's callers read, and [a], which makes
// the flag reader ([app.ads2.q_2]) read overrides from the app's "google_ads_flags" preferences.
package com.google.android.gms.internal.ads

import android.content.Context
import app.ads2.q_2

object a8 {
    /** Width in pixels of the app icon sent with an app-info request. */
    @JvmField
    val K9 = W7("gads:app_icon_width_px", 192)

    /** Height in pixels of the app icon sent with an app-info request. */
    @JvmField
    val L9 = W7("gads:app_icon_height_px", 192)

    /** Whether the screen on/off receiver is registered. */
    @JvmField
    val d4 = W7("gads:screen_state_receiver:enabled", true)

    /** Whether receivers are registered with the export flag where the platform asks for it. */
    @JvmField
    val Cb = W7("gads:register_receiver_with_export_flag", true)

    /** Whether a click's url goes through the signal override before it is opened. */
    @JvmField
    val Bc = W7("gads:click_signal_override:enabled", false)

    @JvmStatic
    fun a(context: Context) {
        q_2.e.c.init(context)
    }
}
