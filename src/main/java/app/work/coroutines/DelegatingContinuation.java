/*
 * Resumes TabPagerAdapter.route on the adapter it was built with, storing the resumed value and
 * setting the sign bit of state before calling route with a null first argument and itself.
 */
package app.work.coroutines;

import coroutine.context.Continuation;
import coroutineimpl.BaseContinuationImpl;

public final class DelegatingContinuation extends BaseContinuationImpl {
    public Object result;
    public final TabPagerAdapter this$0;
    public int state;

    public DelegatingContinuation(TabPagerAdapter tabPagerAdapter, Continuation continuation) {
        super(continuation);
        this.this$0 = tabPagerAdapter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.this$0.route(null, this);
    }
}
