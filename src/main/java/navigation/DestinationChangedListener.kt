package navigation

/** Told each time a navigation controller moves to another destination. */
typealias DestinationChangedListener = androidx.navigation.NavController.OnDestinationChangedListener
