/*
 * Creates an executor each time it is invoked: kind 0 wraps EditHost.executor.value as a coroutine
 * dispatcher, and any other kind makes a new four-thread pool.
 */
package app.concurrent

import java.util.concurrent.Executors
import kotlinx.coroutines.asCoroutineDispatcher

class ExecutorFactory private constructor(private val kind: Int): () -> Any {
    companion object {
        val dispatcher = ExecutorFactory(0)
        val threadPool = ExecutorFactory(1)
    }
    override fun invoke(): Any  = when (kind) {
        0 -> EditHost.executor.value.asCoroutineDispatcher()
        else -> Executors.newFixedThreadPool(4)
    }

}
