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
}
