// Stand-in for Kotlin reflection's lazily computed value (storage.NotNullLazyValue) under another
// name: the same as kotlin.Lazy.
package lazyvalue

typealias LazyValue = Lazy<Any?>
