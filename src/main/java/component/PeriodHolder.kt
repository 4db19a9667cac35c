package component

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.LifecycleCoroutineScope

/**
 * Gives the coroutine scope that lives as long as the current view, and the saved state handle.
 */
interface PeriodHolder {
    fun getViewLifecycleCoroutineScope(): LifecycleCoroutineScope

    /** The saved state handle that this screen's state is kept in. */
    val savedStateHandle3: SavedStateHandle
}
