package component

import androidx.lifecycle.s_2

/**
 * Gives the coroutine scope that lives as long as the current view.
 */
interface PeriodHolder {
    fun getViewLifecycleCoroutineScope(): s_2
}
