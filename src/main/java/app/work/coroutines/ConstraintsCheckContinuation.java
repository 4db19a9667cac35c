/*
 * Resumption object for ConstraintTrackingWorker's runWorker: on resume it stores the value, marks
 * state, and calls runWorker again with null arguments and itself as the continuation.
 */
package app.work.coroutines;

import androidx.work.impl.workers.ConstraintTrackingWorker;
import coroutineimpl.BaseContinuationImpl;

public final class ConstraintsCheckContinuation extends BaseContinuationImpl {
    public Object result;
    public final ConstraintTrackingWorker this$0;
    public int state;

    public ConstraintsCheckContinuation(ConstraintTrackingWorker constraintTrackingWorker, BaseContinuationImpl completion) {
        super(completion);
        this.this$0 = constraintTrackingWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing with Integer.MIN_VALUE sets only the sign bit, leaving the lower bits of state
        // unchanged.
        this.state |= Integer.MIN_VALUE;
        return ConstraintTrackingWorker.access$runWorker(this.this$0, null, null, null, this);
    }
}
