// Stand-in for a minified ads SDK load callback (an InterstitialAdLoadCallback built from two
// functions, not served here): onAdFailedToLoad hands the error to the first, onAdLoaded the ad to
// the second.
package com.google.android.gms.internal.ads

import adrequest.LoadError

class en(private val onFailed: (LoadError) -> Unit, private val onLoaded: (Any) -> Unit) {
    fun onAdFailedToLoad(error: LoadError) = onFailed(error)

    fun onAdLoaded(ad: Any) = onLoaded(ad)
}
