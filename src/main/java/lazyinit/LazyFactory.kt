package lazyinit

/**
 * Makes values that are built by their initializer on first read and then kept; reads from
 * several threads see the one value.
 */
object LazyFactory {
    @JvmStatic
    fun <T> create(initializer: () -> T): Lazy<T> = lazy(initializer)

    @JvmStatic
    fun <T> of(initializer: () -> T): Lazy<T> = create(initializer)
}
