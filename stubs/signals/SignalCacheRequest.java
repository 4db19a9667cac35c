// Stand-in for the ads SDK's request to cache a signal under a renamed name: the cache and the key
// the signal is written under.
package signals;

public final class SignalCacheRequest {
    public final SignalCache cache;
    public final String cacheKey;

    public SignalCacheRequest(SignalCache cache, String cacheKey) {
        this.cache = cache;
        this.cacheKey = cacheKey;
    }
}
