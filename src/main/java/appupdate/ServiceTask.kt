package appupdate

import app.signals.TaskSignal
import errors.InstallError

/**
 * One step of an update request: kind 1 asks the service to complete the update (failing with
 * error -9, since the service is not on this build); kind 2 runs the wrapped step on the
 * connection's handler thread.
 */
class ServiceTask(
    private val target: Any,
    private val source: TaskSignal,
    private val resultSource: TaskSignal,
    private val payload: Any,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            1 -> if (!resultSource.isComplete) source.setException(InstallError(-9))
            2 -> (payload as Runnable).run()
            else -> throw IllegalArgumentException("unknown service task kind $kind")
        }
    }
}
