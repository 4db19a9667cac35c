package surprise

import android.content.SharedPreferences

/** Gives the preferences one kind of surprise-text state is kept in. */
fun interface PrefsSource {
    fun prefs(): SharedPreferences
}
