// Stand-in for Kotlin reflection's storage manager (storage.StorageManager) under another name:
// makes lazily computed values and memoized functions.
package storage

open class StorageProvider {
    fun <T> createLazyValue(compute: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, compute)

    fun <K : Any, V> createMemoizedFunction(compute: (K) -> V): (K) -> V {
        val cache = java.util.concurrent.ConcurrentHashMap<K, Any?>()
        @Suppress("UNCHECKED_CAST")
        return { key -> cache.getOrPut(key) { compute(key) ?: NULL_VALUE }.let { if (it === NULL_VALUE) null else it } as V }
    }

    private object NULL_VALUE
}
