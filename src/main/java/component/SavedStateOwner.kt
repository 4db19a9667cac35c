package component

import androidx.lifecycle.SavedStateHandle

/**
 * Owns a SavedStateHandle that outlives configuration changes; saved-state properties read and
 * write through it.
 */
interface SavedStateOwner {
    fun getSavedStateHandle(): SavedStateHandle
}
