// Stand-in for the WorkManager work spec that ConstraintTrackingWorker logs when its constraints
// change (androidx.work.impl.model.WorkSpec), under a renamed name; hands on to the real spec.
package app.sync;

import androidx.work.impl.model.WorkSpec;

public final class Lifecycle {
    public final WorkSpec workSpec;

    public Lifecycle(WorkSpec workSpec) {
        this.workSpec = workSpec;
    }

    @Override
    public String toString() {
        return workSpec.toString();
    }
}
