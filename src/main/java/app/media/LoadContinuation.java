/*
 * Carries the adapter and MutableIconColor of TabPagerAdapter.load between suspension points. On
 * resume, invokeSuspend saves the incoming value in result and calls load on the owner again, with
 * a null first argument and this continuation last.
 */
package app.media;

import coroutine.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    public TabPagerAdapter adapter;
    public MutableIconColor iconColor;
    public Object result;
    public int label;
    public final TabPagerAdapter owner;

    public LoadContinuation(TabPagerAdapter tabPagerAdapter, ContinuationImpl completion) {
        super(completion);
        this.owner = tabPagerAdapter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks that the suspended call is being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.owner.load(null, this);
    }
}
