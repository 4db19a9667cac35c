package runner

import kotlin.coroutines.cancellation.CancellationException

/** Runs a step whose failure must not stop the work around it. */
object SuspendRunner {
    /** Runs [block]; a failure is returned, not thrown, except cancellation, which goes on. */
    suspend fun <T> execute(block: suspend () -> T): Result<T> =
        try {
            Result.success(block())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
}
