// Stand-in for WorkManager's GreedyScheduler state under a renamed name: the work specs whose
// constraints it tracks, the constraint listening job of each, and the engine's store of specs
// (engine.itemStore.find by id). A change of constraints starts the work when they are met and
// stops it otherwise.
package tracking;

import androidx.work.impl.WorkLauncher;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.StartStopTokens;
import androidx.work.impl.constraints.ConstraintsState;
import androidx.work.impl.constraints.OnConstraintsStateChangedListener;
import androidx.work.impl.constraints.WorkConstraintsTracker;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao;
import androidx.work.impl.model.WorkSpecKt;

import app.sync.Lifecycle;

import java.util.HashMap;
import java.util.Map;

import tasks.TaskJob;

public final class WorkTracker implements OnConstraintsStateChangedListener {
    public final Object lock = new Object();
    public final Map<Object, Lifecycle> trackedItems = new HashMap<>();
    public final Map<Object, TaskJob> trackingJobs = new HashMap<>();
    public final Engine engine;
    public final WorkConstraintsTracker watcher;
    public final Object taskExecutor;
    private final WorkLauncher launcher;
    private final StartStopTokens tokens = StartStopTokens.create();

    public WorkTracker(WorkSpecDao specs, WorkConstraintsTracker watcher, Object taskExecutor, WorkLauncher launcher) {
        this.engine = new Engine(new ItemStore(specs));
        this.watcher = watcher;
        this.taskExecutor = taskExecutor;
        this.launcher = launcher;
    }

    @Override
    public void onConstraintsStateChanged(WorkSpec workSpec, ConstraintsState state) {
        if (state instanceof ConstraintsState.ConstraintsMet) {
            if (!tokens.contains(WorkSpecKt.generationalId(workSpec))) {
                launcher.startWork(tokens.tokenFor(workSpec));
            }
        } else {
            StartStopToken token = tokens.remove(WorkSpecKt.generationalId(workSpec));
            if (token != null) {
                launcher.stopWorkWithReason(token,
                        ((ConstraintsState.ConstraintsNotMet) state).getReason());
            }
        }
    }

    public static final class Engine {
        public final ItemStore itemStore;

        Engine(ItemStore itemStore) {
            this.itemStore = itemStore;
        }
    }

    public static final class ItemStore {
        private final WorkSpecDao specs;

        ItemStore(WorkSpecDao specs) {
            this.specs = specs;
        }

        /** The work spec with this id, or null when there is none. */
        public Lifecycle find(String id) {
            WorkSpec spec = specs.getWorkSpec(id);
            return spec == null ? null : new Lifecycle(spec);
        }
    }
}
