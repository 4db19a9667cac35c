// Stand-in for the UTC time zone that OkHttp's okhttp3.internal.Util keeps for HTTP dates.
package httputil

import java.util.TimeZone

object HttpUtil {
    @JvmField
    val timeZone: TimeZone = TimeZone.getTimeZone("GMT")
}
