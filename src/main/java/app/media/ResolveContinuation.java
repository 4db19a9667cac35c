/*
 * Saves the config, cache entry and key, index, loader, listener, data and adapter of
 * TabPagerAdapter.resolve while it is suspended. On resume, invokeSuspend puts the incoming value
 * in result and re-enters the static resolve, passing the owner first, null for the six other
 * arguments and this continuation last, so the fields must supply what resolve needs after
 * resuming.
 */
package app.media;

import app.config.CategoryListener;
import app.config.ExtendedConfig;
import app.data.ModelLoader;
import cache.CacheEntry;
import cache.CacheKey;
import coroutine.internal.ContinuationImpl;

public final class ResolveContinuation extends ContinuationImpl {
    public ExtendedConfig config;
    public CacheEntry entry;
    public int savedIndex;
    public Object result;
    public int label;
    public TabPagerAdapter adapter;
    public ModelLoader loader;
    public CacheKey key;
    public CategoryListener listener;
    public Object data;
    public final TabPagerAdapter owner;

    public ResolveContinuation(TabPagerAdapter tabPagerAdapter, ContinuationImpl completion) {
        super(completion);
        this.owner = tabPagerAdapter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks that the suspended call is being resumed.
        this.label |= Integer.MIN_VALUE;
        return TabPagerAdapter.resolve(this.owner, null, null, null, null, null, null, this);
    }
}
