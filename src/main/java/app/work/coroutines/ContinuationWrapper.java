/*
 * Resumes ShareSettingsFragment.run: it stores the resumed value, sets the sign bit of state, and
 * calls run again with null arguments and itself.
 */
package app.work.coroutines;

import coroutine.context.Continuation;
import coroutineimpl.BaseContinuationImpl;

public final class ContinuationWrapper extends BaseContinuationImpl {
    public Object result;
    public int state;

    public ContinuationWrapper(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return ShareSettingsFragment.run(null, null, this);
    }
}
