// Stand-in for the desugaring library's ExecutorService.close() backport under a minified name:
// shuts the executor down and waits until its tasks have ended.
package desugar

import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit

object ExecutorCloser {
    @JvmStatic
    fun close(executor: ExecutorService) {
        if (executor.isTerminated) return
        executor.shutdown()
        var interrupted = false
        while (true) {
            try {
                if (executor.awaitTermination(1L, TimeUnit.DAYS)) break
            } catch (e: InterruptedException) {
                if (!interrupted) executor.shutdownNow()
                interrupted = true
            }
        }
        if (interrupted) Thread.currentThread().interrupt()
    }
}
