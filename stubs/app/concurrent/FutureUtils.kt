// Stand-in for Play services' Tasks.await under a minified name (app.concurrent.FutureUtils):
// blocks until a task finishes and returns its result or throws its failure.
package app.concurrent

import com.google.android.gms.tasks.Task
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException

object FutureUtils {
    @JvmStatic
    @Throws(ExecutionException::class, InterruptedException::class)
    fun <T> await(task: Task<T>): T {
        if (!task.isComplete) {
            val done = CountDownLatch(1)
            task.addOnCompleteListener({ it.run() }) { done.countDown() }
            done.await()
        }
        if (task.isCanceled) throw java.util.concurrent.CancellationException("Task is already canceled")
        task.exception?.let { throw ExecutionException(it) }
        return task.result
    }
}
