// Stand-ins for Glide's model-loader roles under minified names (loading.*): a factory makes a
// loader for the registry it is given; the model cache keeps recent models by key.
package loading

import com.bumptech.glide.util.LruCache

/** Loads data for a model. */
interface Loader

/** The loaders a factory can build on. */
interface LoaderRegistry

interface LoaderFactory {
    fun createFetcher(registry: LoaderRegistry): Loader
}

/** Recent models by key, at most [maxSize] of them: Glide's own LRU cache. */
class LoaderCache(maxSize: Int) : LruCache<Any, Any>(maxSize.toLong())

/** A loader of [kind] that looks models up in [cache] first. */
class LoaderDelegate(@JvmField val kind: Int, @JvmField val cache: LoaderCache) : Loader
