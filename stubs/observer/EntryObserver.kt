// Stand-in for the lifecycle observer that androidx.navigation's FragmentNavigator puts on the
// view lifecycle of each fragment it shows (its fragment view observer), under the name the first
// commit uses. The navigator's state is protected there, so it is read by reflection.
package observer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.Navigator
import androidx.navigation.NavigatorState
import androidx.navigation.fragment.FragmentNavigator

/**
 * Kind 0 watches the view of the fragment of [entry] shown by [navigator]: once that view is
 * destroyed and the entry has left the back stack, the entry's transition is complete.
 */
class EntryObserver(
    private val kind: Int,
    private val navigator: FragmentNavigator,
    private val entry: NavBackStackEntry,
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (kind != 0 || event != Lifecycle.Event.ON_DESTROY) return
        val state = stateGetter.invoke(navigator) as NavigatorState
        if (!state.backStack.value.contains(entry)) state.markTransitionComplete(entry)
    }

    private companion object {
        val stateGetter = Navigator::class.java.getDeclaredMethod("getState").apply { isAccessible = true }
    }
}
