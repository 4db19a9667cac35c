// Stand-in for WorkManager's delayed-work scheduling (DelayedWorkTracker) under a renamed name:
// hands each due work spec on to the real scheduler.
package scheduling;

import androidx.work.impl.Scheduler;

import app.sync.Lifecycle;

public final class WorkScheduler {
    public static final String TAG = "DelayedWorkTracker";

    public final Delegate delegate;

    public WorkScheduler(Scheduler scheduler) {
        this.delegate = new Delegate(scheduler);
    }

    public static final class Delegate {
        private final Scheduler scheduler;

        Delegate(Scheduler scheduler) {
            this.scheduler = scheduler;
        }

        public void schedule(Lifecycle work) {
            scheduler.schedule(work.workSpec);
        }
    }
}
