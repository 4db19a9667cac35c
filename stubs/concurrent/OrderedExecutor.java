// Stand-in for Guava's SequentialExecutor under a renamed name: runs submitted tasks one at a
// time, in order, on a delegate executor; app.ads2.WorkerTask (kind 8) is its worker draining the
// queue.
package concurrent;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.logging.Logger;

public final class OrderedExecutor implements Executor {
    public static final Logger logger = Logger.getLogger(OrderedExecutor.class.getName());

    public final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    public WorkerState state = WorkerState.IDLE;
    public long runCount;
    private final Executor delegate;

    public OrderedExecutor(Executor delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable task) {
        synchronized (queue) {
            queue.add(task);
            // A running or queued worker drains the new task too.
            if (state == WorkerState.RUNNING || state == WorkerState.QUEUED) {
                return;
            }
            state = WorkerState.QUEUED;
        }
        delegate.execute(new app.ads2.WorkerTask(this));
    }
}
