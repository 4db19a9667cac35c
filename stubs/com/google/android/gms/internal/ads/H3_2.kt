// Stand-in for the minified ad event listener H3 of the ads SDK (not served here).
package com.google.android.gms.internal.ads

fun interface H3_2 {
    fun c(event: I3_2)
}
