package contract

import androidx.lifecycle.SavedStateHandle

/**
 * Owns a SavedStateHandle that outlives configuration changes.
 */
interface StateProvider {
    val savedStateHandle: SavedStateHandle
}
