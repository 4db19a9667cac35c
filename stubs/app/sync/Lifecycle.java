// Stand-in for the WorkManager work spec (androidx.work.impl.model.WorkSpec) under a renamed name,
// as ConstraintTrackingWorker logs it and the schedulers track it by id; hands on to the real spec.
package app.sync;

import androidx.work.impl.model.WorkSpec;

public final class Lifecycle {
    public final WorkSpec workSpec;
    public final String id;

    public Lifecycle(WorkSpec workSpec) {
        this.workSpec = workSpec;
        this.id = workSpec.id;
    }

    public boolean hasConstraints() {
        return workSpec.hasConstraints();
    }

    @Override
    public String toString() {
        return workSpec.toString();
    }
}
