package app.gifmaker.adconfig

/**
 * Shared request settings that set both flags m and n to true.
 */
object AdRequestConfig {
    @JvmField
    val doNotWantPersonalizedAds: u3.d_2 =
        u3.d_2().apply {
            m = true
            n = true
        }

    /** The rewarded ad request shared by the billing screens. */
    @JvmField
    val requestOptions = RewardedAdRequest()

    /**
     * One rewarded ad at a time: [consentHelper] is told when it has loaded, [mediationAdapter]
     * gets its show and dismiss events.
     */
    class RewardedAdRequest {
        var consentHelper: app.ads.AdLoadListener? = null
        var mediationAdapter: com.google.ads.mediation.d_2? = null
        var loadedAd: com.google.android.gms.internal.ads.K7? = null

        /**
         * Asks for an ad. The ads SDK is not in this build, so every load fails at once: nothing is
         * loaded and [consentHelper] is not told of an ad.
         */
        fun loadAd(context: android.content.Context) {
            loadedAd = null
            android.util.Log.w("AdRequestConfig", "Rewarded ad not loaded for ${context.packageName}: no ads SDK")
        }
    }
}
