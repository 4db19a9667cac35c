// Stand-in for the consent SDK's minified consent information store: the saved consent state in
// the app's preferences, and whether consent information was requested in this process.
package app.tasks3

import android.content.Context
import android.content.SharedPreferences

class ConsentStore(context: Context) {
    @JvmField
    val storage = Storage(context.getSharedPreferences("ump_consent_storage", Context.MODE_PRIVATE))

    @JvmField
    val lock = Any()

    /** Set once consent information has been requested; no request is made here. */
    @JvmField
    var initialized = false

    class Storage(@JvmField val prefs: SharedPreferences)
}
