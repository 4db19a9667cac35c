// Stand-in for OkHttp's TaskRunner under a minified name (tasks.TaskScheduler): runs background
// tasks on a shared pool of daemon threads.
package tasks

import java.util.concurrent.Executors

class TaskScheduler private constructor() {
    private val executor = Executors.newCachedThreadPool { r -> Thread(r, "TaskScheduler").apply { isDaemon = true } }

    fun execute(task: Runnable) = executor.execute(task)

    companion object {
        @JvmField
        val instance = TaskScheduler()
    }
}
