/*
 * Holds the icon color and adapter for MutableIconColor.store across a suspension. On resume, it
 * keeps the incoming value in result and calls store again on its owner, which here is the
 * MutableIconColor rather than a TabPagerAdapter.
 */
package app.media;

import coroutine.internal.ContinuationImpl;

public final class StoreContinuation extends ContinuationImpl {
    public MutableIconColor iconColor;
    public TabPagerAdapter adapter;
    public Object result;
    public int label;
    public final MutableIconColor owner;

    public StoreContinuation(MutableIconColor equaliserColorControl, ContinuationImpl completion) {
        super(completion);
        this.owner = equaliserColorControl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks that the suspended call is being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.owner.store(null, this);
    }
}
