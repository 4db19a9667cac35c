package contract

import androidx.lifecycle.s_2

/**
 * Gives the coroutine scope of the owner's lifecycle.
 */
interface ScopeProvider {
    val ownerScope: s_2
}
