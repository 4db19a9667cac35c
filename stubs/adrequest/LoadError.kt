// Stand-in for the ads SDK's LoadAdError (com.google.android.gms.ads.LoadAdError, not served here)
// under a minified name: why an ad load failed, as the SDK's error code, message and domain.
package adrequest

class LoadError(val code: Int, val message: String, val domain: String) {
    override fun toString(): String = "LoadError(code=$code, message=$message, domain=$domain)"

    companion object {
        /** The SDK's ERROR_CODE_NO_FILL: the request was fine, but no ad was there to serve. */
        const val ERROR_CODE_NO_FILL = 3
    }
}
