package component

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.s_2

/**
 * Gives the coroutine scope that lives as long as the current view, and the saved state handle.
 */
interface PeriodHolder {
    fun getViewLifecycleCoroutineScope(): s_2

    /** The saved state handle that this screen's state is kept in. */
    val savedStateHandle3: SavedStateHandle
}
