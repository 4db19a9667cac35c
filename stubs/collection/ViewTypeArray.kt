// Stand-in for AndroidX's SparseArrayCompat under a minified name (collection.ViewTypeArray): the
// view type to adapter delegate map of a delegating adapter; hands on to the served class.
package collection

typealias ViewTypeArray = androidx.collection.SparseArrayCompat<Any>
