// Stand-in for androidx.arch.core.executor.ArchTaskExecutor under a minified name: the shared
// instance, whose delegate's IO executor is ArchTaskExecutor's own IO thread executor.
package tasks;

import androidx.arch.core.executor.ArchTaskExecutor;

import java.util.concurrent.Executor;

public final class TaskExecutor {
    private static final TaskExecutor INSTANCE = new TaskExecutor();

    /** The executors that the work is handed to. */
    public final Delegate delegate = new Delegate();

    private TaskExecutor() {
    }

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public static final class Delegate {
        /** Runs work on the background IO threads. */
        public final Executor ioExecutor = ArchTaskExecutor.getIOThreadExecutor();
    }
}
