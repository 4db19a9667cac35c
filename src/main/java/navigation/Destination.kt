package navigation

/** One screen of a navigation graph. */
typealias Destination = androidx.navigation.NavDestination
