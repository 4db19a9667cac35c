// Stand-in for Kotlin reflection's StorageManager under a minified name: makes lazily computed values.
package app.lock

class GifPanelController {
    fun <T> createLazyValue(compute: () -> T): Lazy<T> = lazy(compute)
}
