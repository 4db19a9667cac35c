// Stand-in for a direct executor (AndroidX's DirectExecutor) under another name: runs each task on the calling thread.
package work

import java.util.concurrent.Executor

enum class DirectExecutor : Executor {
    INSTANCE;

    override fun execute(command: Runnable) = command.run()
}
