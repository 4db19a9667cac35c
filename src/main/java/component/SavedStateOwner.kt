package component

import androidx.lifecycle.U_2

/**
 * Owns a SavedStateHandle that outlives configuration changes; saved-state properties read and
 * write through it.
 */
interface SavedStateOwner {
    fun getSavedStateHandle(): U_2
}
