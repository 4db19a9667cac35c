// Stand-in for Firebase Messaging's preferences helper under a minified name (storage.SizeSpec):
// the messaging library's shared preferences.
package storage

import android.content.Context
import android.content.SharedPreferences

object SizeSpec {
    @JvmStatic
    fun prefs(context: Context): SharedPreferences {
        val appContext = context.applicationContext ?: context
        return appContext.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE)
    }
}
