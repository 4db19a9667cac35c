// Part of the local replacement server (LocalServer): where the app reaches it. One setting serves
// every server call of the app: the base URL under "base_url" in the "local_server" shared
// preferences, by default R.string.local_server_base_url (this machine); each service answers
// under its own path below it (Tenor's API under tenor/v1/).
package localserver

import android.content.Context
import com.galdafen.droid.gifmaker.R

object ServerAddress {
    const val PREFERENCES = "local_server"
    const val KEY_BASE_URL = "base_url"

    /** The server's base URL, ending in "/". */
    @JvmStatic
    fun baseUrl(context: Context): String =
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(KEY_BASE_URL, null)
            ?: context.getString(R.string.local_server_base_url)
}
