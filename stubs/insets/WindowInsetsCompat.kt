// Stand-in for androidx.core.view.WindowInsetsCompat under a minified name: the real class.
package insets

typealias WindowInsetsCompat = androidx.core.view.WindowInsetsCompat
