package picker

import androidx.fragment.app.Fragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlin.coroutines.Continuation

/** A screen whose selection is reloaded by one task at a time, the running one in [activeTask]. */
abstract class SelectionScreen : Fragment() {
    var activeTask: Job? = null

    /** Loads the current selection into the screen. */
    abstract suspend fun loadSelection()
}

/**
 * Reloads [screen]'s selection once the task it replaces ([previous]) has stopped, so two loads
 * never run together.
 */
class SelectionTask(
    private val previous: Job?,
    private val screen: SelectionScreen,
    private val continuation: Continuation<Unit>?,
) {
    suspend fun run() {
        previous?.cancelAndJoin()
        screen.loadSelection()
    }
}
