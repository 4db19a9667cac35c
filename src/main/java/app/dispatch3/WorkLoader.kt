package app.dispatch3

import app.work.WorkContext
import java.util.UUID

/** Cancels work of WorkManager by id. */
object WorkLoader {
    /** Cancels the work [workSpecId] and the work that depends on it. */
    @JvmStatic
    fun cancelWork(workManager: WorkContext, workSpecId: String) {
        workManager.cancelWorkById(UUID.fromString(workSpecId))
    }
}
