// Stand-in for a minified set of providers that a view model factory builds the surprise texts from.
package providers

class ProviderSet(
    @JvmField val primaryStore: Any,
    @JvmField val secondaryStore: Any,
    @JvmField val fallbackStore: Any,
    @JvmField val cacheStore: Any,
    @JvmField val userPrefs: Any,
    @JvmField val appPrefs: Any,
    @JvmField val fragmentManager: Any
)
