// Stand-in for dagger's DoubleCheck.provider under a minified name: a provider that builds its
// value once.
package inject

object Memoizer {
    @JvmStatic
    fun memoize(provider: ValueProvider): ValueProvider {
        val value by lazy { provider.get() }
        return ValueProvider { value }
    }
}
