package app.appcheck

import android.content.Context
import android.content.SharedPreferences
import java.util.function.Supplier

/** Where the app check token is kept: shared preferences of one Firebase app, opened on first use. */
class AppCheckStorage(context: Context, persistenceKey: String) {
    private val appContext = context.applicationContext
    private val opened by lazy {
        appContext.getSharedPreferences("com.google.firebase.appcheck.store.$persistenceKey", Context.MODE_PRIVATE)
    }

    @JvmField val preferences: Supplier<SharedPreferences> = Supplier { opened }

    companion object {
        const val LOG_TAG = "StorageHelper"
    }
}
