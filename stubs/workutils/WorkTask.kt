// Stand-in for WorkManager's cancel-by-id work (CancelWorkRunnable.forId) under another name: kind 1
// cancels the work with the id, and every work depending on it, in the database, then stops it in
// the processor and the schedulers.
package workutils

import androidx.work.WorkInfo
import androidx.work.impl.WorkManagerImpl
import java.util.UUID

class WorkTask(val kind: Int, val runtime: WorkManagerImpl, val id: UUID) : Runnable {
    override fun run() {
        val workSpecId = id.toString()
        val database = runtime.workDatabase
        val workSpecDao = database.workSpecDao()
        val dependencyDao = database.dependencyDao()
        val pending = ArrayDeque(listOf(workSpecId))
        while (pending.isNotEmpty()) {
            val current = pending.removeLast()
            val state = workSpecDao.getState(current)
            if (state != WorkInfo.State.SUCCEEDED && state != WorkInfo.State.FAILED) {
                workSpecDao.setCancelledState(current)
            }
            pending.addAll(dependencyDao.getDependentWorkIds(current))
        }
        runtime.processor.stopAndCancelWork(workSpecId, WorkInfo.STOP_REASON_CANCELLED_BY_APP)
        for (scheduler in runtime.schedulers) {
            scheduler.cancel(workSpecId)
        }
    }
}
