package lazyinit

/**
 * A value that a LazyFactory makes on first read and then keeps.
 */
typealias LazyValue<T> = Lazy<T>
