// Stand-in for kotlin.Lazy under a minified name, without its type parameter.
package runtime

typealias LazyValue = kotlin.Lazy<Any?>
