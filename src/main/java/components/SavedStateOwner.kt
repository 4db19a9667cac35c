package components

import androidx.lifecycle.SavedStateHandle

/**
 * Owns a SavedStateHandle that outlives configuration changes.
 */
interface SavedStateOwner {
    val savedStateHandle: SavedStateHandle
}
