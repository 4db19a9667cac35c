package lazyinit

/**
 * A value made on first read by a LazyFactory, typed loosely for holders that store lists or
 * stores alike.
 */
typealias LazyRef = Lazy<Any?>
