package app.appcheck

import android.util.Base64
import org.json.JSONObject

/**
 * An app check token and when it expires, in ms since the epoch (0 when unknown, which counts as
 * expired).
 */
class AppCheckToken private constructor(@JvmField val token: String, @JvmField val expireTimeMillis: Long) {

    fun isExpired(nowMillis: Long): Boolean = nowMillis >= expireTimeMillis

    companion object {
        /** A token issued as a JWT: its expiry is the "exp" claim of the payload. */
        @JvmStatic
        fun fromDefault(token: String): AppCheckToken {
            val parts = token.split(".")
            require(parts.size == 3) { "Invalid token (not a JWT)" }
            val payload = String(Base64.decode(parts[1], Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING))
            val expSeconds = JSONObject(payload).optLong("exp", 0L)
            return AppCheckToken(token, expSeconds * 1000L)
        }

        /** A token of unknown make: kept, but with no known expiry. */
        @JvmStatic
        fun fromUnknown(token: String): AppCheckToken = AppCheckToken(token, 0L)
    }
}
