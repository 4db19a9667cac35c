// Stand-in for a minified flag holder of the Google Mobile Ads SDK (com.google.android.gms.internal.ads,
// not served here): a bit set of flags, starting from [bits]; [a] sets the flags of [flag].
package com.google.android.gms.internal.ads

class QJ(@JvmField var bits: Int) {
    @Synchronized
    fun a(flag: Int) {
        bits = bits or flag
    }
}
