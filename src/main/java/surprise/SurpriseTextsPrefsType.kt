package surprise

import fragments.ExtendedFragmentManager
import stores.TextStore

/**
 * The surprise texts and where they come from: three stores read in turn, a cache, the user's and
 * the app's preferences, and the fragment manager that shows them.
 */
class SurpriseTextsPrefsType(
    @JvmField val primaryStore: TextStore,
    @JvmField val secondaryStore: TextStore,
    @JvmField val fallbackStore: TextStore,
    @JvmField val cacheStore: TextStore,
    @JvmField val userPrefs: PrefsSource,
    @JvmField val appPrefs: PrefsSource,
    @JvmField val fragmentManager: ExtendedFragmentManager
)
