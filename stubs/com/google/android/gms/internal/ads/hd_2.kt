// Stand-in for the minified ad load callback hd of the ads SDK (not served here): w(code) reports
// that a load failed with that error code.
package com.google.android.gms.internal.ads

fun interface hd_2 {
    fun w(errorCode: Int)
}
