// Stand-in for the minified navigation-fragment helper x0.findNavController: the NavController of
// the navigation host this fragment is in (androidx.navigation.fragment.NavHostFragment does the
// lookup, and throws when there is none).
package x0

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

fun Fragment.findNavController(): NavController = NavHostFragment.findNavController(this)
