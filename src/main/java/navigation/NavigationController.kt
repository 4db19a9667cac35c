package navigation

/** The navigation controller of a NavHostFragment. */
typealias NavigationController = androidx.navigation.NavController
