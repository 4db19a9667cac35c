package app.concurrent

import java.util.concurrent.ExecutorService

/**
 * The shared background executor: the four-thread pool of [ExecutorFactory.threadPool], made on
 * first use.
 */
object EditHost {
    val executor: Lazy<ExecutorService> = lazy { ExecutorFactory.threadPool() as ExecutorService }
}
