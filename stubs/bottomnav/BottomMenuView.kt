// Stand-in for Material's bottom navigation menu view under a minified name
// (bottomnav.BottomMenuView): the same view as navigation.NavigationMenuView.
package bottomnav

typealias BottomMenuView = navigation.NavigationMenuView
