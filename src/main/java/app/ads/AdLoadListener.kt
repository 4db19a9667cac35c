package app.ads

import com.google.android.gms.internal.ads.K7

/** Told when a rewarded ad has been loaded and can be shown. */
interface AdLoadListener {
    fun onAdLoaded(ad: K7)
}
