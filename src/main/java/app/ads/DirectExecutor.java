/*
 * Executor whose behaviour is fixed at construction by mode. Mode 0 runs each task on the calling
 * thread, mode 1 drops it without running it, and any other value hands it to TaskExecutor's
 * shared IO executor.
 */
package app.ads;

import java.util.concurrent.Executor;

import tasks.TaskExecutor;

public final class DirectExecutor implements Executor {
    public final int mode;

    public DirectExecutor(int i) {
        this.mode = i;
    }

    private final void ignore(Runnable runnable) {
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.mode) {
            case 0:
                runnable.run();
                return;
            case 1:
                return;
            default:
                TaskExecutor.getInstance().delegate.ioExecutor.execute(runnable);
                return;
        }
    }
}
