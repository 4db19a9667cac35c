// Stand-in for the minified name C1.NavController of androidx.navigation.NavController: the served
// class itself.
package C1

typealias NavController = androidx.navigation.NavController
