package app.auth

import android.os.Bundle
import app.sdk.SdkException

/**
 * One sign-in request for [permissions]; its outcome goes to [callback]: the access token, or the
 * error.
 */
class AuthRequest(@JvmField val permissions: List<String>, @JvmField val callback: Callback) {
    @JvmField var accessToken: String? = null

    fun interface Callback {
        fun onComplete(accessToken: String?, error: Exception?)
    }

    /** Takes the access token from a sign-in result [bundle]; a result without one fails. */
    fun readToken(bundle: Bundle) {
        accessToken = bundle.getString("access_token")
            ?: throw SdkException("Authorization response does not contain the access token")
        current = accessToken
    }

    companion object {
        /** The access token of the last sign-in that gave one, if any. */
        @JvmStatic
        @Volatile
        var current: String? = null
    }
}
