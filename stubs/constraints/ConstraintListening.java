// Stand-in for WorkManager's WorkConstraintsTracker.listen under a renamed name: watches one work
// spec's constraints on the dispatcher and tells the listener of each change; hands on to it.
package constraints;

import androidx.work.impl.constraints.OnConstraintsStateChangedListener;
import androidx.work.impl.constraints.WorkConstraintsTracker;
import androidx.work.impl.constraints.WorkConstraintsTrackerKt;

import app.sync.Lifecycle;

import tasks.TaskDispatcher;
import tasks.TaskJob;

public final class ConstraintListening {
    private ConstraintListening() {
    }

    public static TaskJob listen(WorkConstraintsTracker watcher, Lifecycle work, TaskDispatcher dispatcher,
                                 OnConstraintsStateChangedListener listener) {
        return new TaskJob(WorkConstraintsTrackerKt.listen(watcher, work.workSpec, dispatcher, listener));
    }
}
