// Stand-in for a loader cache's entry type under a renamed package: a value stored under a key.
package cache;

public final class CacheEntry {
    public final CacheKey key;
    public final Object value;

    public CacheEntry(CacheKey key, Object value) {
        this.key = key;
        this.value = value;
    }
}
