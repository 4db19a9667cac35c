// Stand-in for the minified URI builder of the Facebook SDK's utilities (Utility.buildUri): an
// https URI on an authority and path, with each bundle entry as a query parameter.
package Ba

import android.net.Uri
import android.os.Bundle

object P_2 {
    @JvmStatic
    fun a(authority: String, parameters: Bundle, path: String): Uri {
        val builder = Uri.Builder().scheme("https").authority(authority).path(path)
        for (key in parameters.keySet()) {
            // Values are written as their strings; a null value adds no parameter.
            @Suppress("DEPRECATION")
            val value = parameters.get(key) ?: continue
            builder.appendQueryParameter(key, value.toString())
        }
        return builder.build()
    }
}
