// Stand-in for Play services' PlatformVersion (com.google.android.gms.common.util, not served
// here) under its minified name: [f] tells whether the device runs Android O (API 26) or later.
package Pb

import android.os.Build

object b_2 {
    @JvmStatic
    fun f(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
}
