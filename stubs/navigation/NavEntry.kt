// Stand-in for androidx.navigation.NavBackStackEntry under another name: the real class.
package navigation

typealias NavEntry = androidx.navigation.NavBackStackEntry
