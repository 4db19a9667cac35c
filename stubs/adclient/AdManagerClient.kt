// Stand-in for the ads SDK's minified ad manager client (not served here): holds the listener that
// hears of load failures.
package adclient

import com.google.android.gms.internal.ads.hd_2

class AdManagerClient {
    @JvmField
    var listener: Listener? = null

    /** The ad listener as the SDK calls it; 1 is ERROR_CODE_NETWORK_ERROR... by its code. */
    fun interface Listener {
        fun onAdFailedToLoad(errorCode: Int)
    }
}
