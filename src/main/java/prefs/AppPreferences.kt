package prefs

import android.content.Context
import android.content.SharedPreferences
import appcontext.AppContextHolder

/** The app's own settings file ("app_prefs"), shared by every screen. */
object AppPreferences {
    @JvmStatic
    fun getPreferences(): SharedPreferences =
        AppContextHolder.getContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
}
