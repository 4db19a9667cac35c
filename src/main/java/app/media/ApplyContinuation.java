/*
 * Holds the state of TabPagerAdapter.apply while that call is suspended: the cache entry and key,
 * index, listener, data, config and adapter are kept as fields so they outlive the suspended
 * frame. On resume, invokeSuspend stores the incoming value in result and calls apply again with
 * this object as its continuation.
 */
package app.media;

import app.config.CategoryListener;
import app.config.ExtendedConfig;
import cache.CacheEntry;
import cache.CacheKey;
import coroutine.internal.ContinuationImpl;

public final class ApplyContinuation extends ContinuationImpl {
    public CacheEntry entry;
    public int savedIndex;
    public Object result;
    public int label;
    public TabPagerAdapter adapter;
    public CacheKey key;
    public CategoryListener listener;
    public Object data;
    public ExtendedConfig config;
    public final TabPagerAdapter owner;

    public ApplyContinuation(TabPagerAdapter tabPagerAdapter, ContinuationImpl completion) {
        super(completion);
        this.owner = tabPagerAdapter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks that the suspended call is being resumed.
        this.label |= Integer.MIN_VALUE;
        // Every argument is null, so anything apply needs on resume must come from this object's
        // fields.
        return this.owner.apply(null, null, null, null, null, this);
    }
}
