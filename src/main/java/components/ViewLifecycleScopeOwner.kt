package components

import androidx.lifecycle.LifecycleCoroutineScope

/**
 * Gives the coroutine scope that lives as long as the current view.
 */
interface ViewLifecycleScopeOwner {
    val viewLifecycleScope: LifecycleCoroutineScope
}
