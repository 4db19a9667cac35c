// Stand-in for AndroidX's view compatibility helpers under another name: the same class as androidx.core.view.ViewCompat.
package compat

typealias ViewCompatHelper = androidx.core.view.ViewCompat
