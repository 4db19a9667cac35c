/*
 * Resumes ConstraintTrackingWorker's setup-and-run method: it stores the resumed value, sets the
 * sign bit of state, and calls that method again with the worker and itself.
 */
package app.work.coroutines;

import androidx.work.impl.workers.ConstraintTrackingWorker;
import coroutineimpl.BaseContinuationImpl;
import androidx.work.impl.constraints.trackers.ConstraintTracker;

public final class WorkerContinuation extends BaseContinuationImpl {
    /**
     * L$0 and L$1 are only declared here and stay null until other code assigns them.
     */
    public ConstraintTrackingWorker L$0;
    public ConstraintTracker L$1;
    public Object result;
    public int state;
    public final ConstraintTrackingWorker this$0;

    public WorkerContinuation(ConstraintTrackingWorker constraintTrackingWorker, BaseContinuationImpl completion) {
        super(completion);
        this.this$0 = constraintTrackingWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return ConstraintTrackingWorker.access$setupAndRunConstraintTrackingWork(this.this$0, this);
    }
}
