/*
 * Holds the state of TabPagerAdapter.fetch across a suspension: four MetadataHolder slots, the
 * listener, value, data and adapter stay in fields between steps. On resume, invokeSuspend keeps
 * the incoming value in result and re-enters the static fetch with the owner as its first
 * argument.
 */
package app.media;

import app.config.CategoryListener;
import app.meta.MetadataHolder;
import coroutine.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
    public MetadataHolder secondHolder;
    public MetadataHolder thirdHolder;
    public MetadataHolder fourthHolder;
    public Object result;
    public int label;
    public TabPagerAdapter adapter;
    public CategoryListener listener;
    public Object value;
    public Object data;
    public MetadataHolder firstHolder;
    public final TabPagerAdapter owner;

    public FetchContinuation(TabPagerAdapter tabPagerAdapter, ContinuationImpl completion) {
        super(completion);
        this.owner = tabPagerAdapter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks that the suspended call is being resumed.
        this.label |= Integer.MIN_VALUE;
        // The other arguments are null, so the resumed work relies on the fields.
        return TabPagerAdapter.fetch(this.owner, null, null, null, null, this);
    }
}
