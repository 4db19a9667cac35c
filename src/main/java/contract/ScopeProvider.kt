package contract

import androidx.lifecycle.LifecycleCoroutineScope

/**
 * Gives the coroutine scope of the owner's lifecycle.
 */
interface ScopeProvider {
    val ownerScope: LifecycleCoroutineScope
}
