// Stand-in for dagger's DoubleCheck as the consent SDK uses it under a minified name: builds its
// value once, on first use, from the provider it wraps.
package app.tasks3

import provide.InstanceSource

class CachedProvider private constructor(private var provider: InstanceSource?) : InstanceSource {
    @Volatile
    private var value: Any? = null

    override fun get(): Any {
        value?.let { return it }
        synchronized(this) {
            value?.let { return it }
            val made = provider!!.get()
            value = made
            provider = null
            return made
        }
    }

    companion object {
        @JvmStatic
        fun of(provider: InstanceSource): CachedProvider = provider as? CachedProvider ?: CachedProvider(provider)
    }
}
