package surprise

import fragments.ExtendedFragmentManager
import stores.TextStore

/**
 * The surprise texts and where they come from: a text is read from the primary store, then the
 * secondary, then the fallback, and the one found is cached; the user's and the app's preferences
 * keep which texts were shown.
 */
class SurpriseTextsPrefsType(
    private val primaryStore: TextStore,
    private val secondaryStore: TextStore,
    private val fallbackStore: TextStore,
    private val cacheStore: TextStore,
    private val userPrefs: PrefsSource,
    private val appPrefs: PrefsSource,
    @JvmField val fragmentManager: ExtendedFragmentManager
) {
    /** The text for [key] from the first store that has one. */
    fun textFor(key: String): String? =
        cacheStore.getText(key) ?: primaryStore.getText(key) ?: secondaryStore.getText(key) ?: fallbackStore.getText(key)

    fun markShown(key: String) {
        userPrefs.prefs().edit().putBoolean("surprise_shown_$key", true).apply()
    }

    fun wasShown(key: String): Boolean = userPrefs.prefs().getBoolean("surprise_shown_$key", false)

    fun isEnabled(): Boolean = appPrefs.prefs().getBoolean("surprise_texts_enabled", true)
}
