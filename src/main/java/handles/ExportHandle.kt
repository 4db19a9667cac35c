package handles

import kotlinx.coroutines.Job

/**
 * The handle of a running export: [cancel] marks it cancelled and stops its coroutine; the export
 * checks [canceled] between frames and then publishes nothing.
 */
class ExportHandle {
    @Volatile
    @JvmField
    var canceled: Boolean = false

    /** The coroutine doing the export, once it runs. */
    @JvmField
    var job: Job? = null

    fun cancel() {
        canceled = true
        job?.cancel()
    }
}
