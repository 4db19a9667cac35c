// Stand-in for a crash reporter's task helper under a minified name: waits a bounded time for a task.
package crash

import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

object TaskUtils {
    private const val TIMEOUT_SECONDS = 4L

    /** The task's result; a TimeoutException after 4 s, and the task's own failure unwrapped. */
    @JvmStatic
    fun awaitResult(task: Future<*>): Any? = try {
        task.get(TIMEOUT_SECONDS, TimeUnit.SECONDS)
    } catch (e: ExecutionException) {
        throw (e.cause as? Exception) ?: e
    }
}
