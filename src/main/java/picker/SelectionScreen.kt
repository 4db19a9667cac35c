package picker

import com.galdafen.droid.picker.ui.fragment.selection.MediaSelectionFragment
import flow.SourceFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import picker.selection.RefreshSelectionCoroutine
import kotlin.coroutines.Continuation

/** The selection sheet, whose count button confirms the selection. */
typealias SelectionScreen = MediaSelectionFragment<*>

/** The sheet's running confirmation ([MediaSelectionFragment.selectionJob]). */
var SelectionScreen.activeTask: Job?
    get() = selectionJob
    set(value) {
        selectionJob = value
    }

/**
 * Confirms [screen]'s selection once the confirmation it replaces ([previous]) has stopped, so two
 * never run together.
 */
class SelectionTask(
    private val previous: Job?,
    private val screen: SelectionScreen,
    private val continuation: Continuation<Unit>?,
) {
    suspend fun run() {
        RefreshSelectionCoroutine(previous?.let { job -> SourceFlow { job.cancelAndJoin() } }, screen).run()
    }
}
