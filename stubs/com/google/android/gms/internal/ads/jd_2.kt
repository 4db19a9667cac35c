// Stand-in for the minified interstitial loader of the ads SDK (InterstitialAd.load, not served
// here). No ad server is reached and no ad is loaded: every load ends, on the main thread, in the
// callback's failure path with ERROR_CODE_NO_FILL, as the SDK reports an empty answer.
package com.google.android.gms.internal.ads

import adrequest.LoadError
import adrequest.LoadRequest
import android.content.Context
import android.os.Handler
import android.os.Looper

object jd_2 {
    @JvmStatic
    fun a(context: Context, adUnitId: String, request: LoadRequest, callback: en) {
        val error = LoadError(LoadError.ERROR_CODE_NO_FILL, "No ad to show for $adUnitId.", "com.google.android.gms.ads")
        Handler(Looper.getMainLooper()).post { callback.onAdFailedToLoad(error) }
    }
}
