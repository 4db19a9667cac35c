// Stand-in for the minified name C1.D of androidx.navigation.NavDestination: the served class
// itself.
package C1

typealias D_2 = androidx.navigation.NavDestination
