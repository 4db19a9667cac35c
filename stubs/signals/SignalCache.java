// Stand-in for the ads SDK's signal disk cache under a renamed name: the store signals are
// written to, unless caching is disabled.
package signals;

public final class SignalCache {
    public final SignalStore store;
    private final boolean disabled;

    public SignalCache(SignalStore store, boolean disabled) {
        this.store = store;
        this.disabled = disabled;
    }

    public boolean isDisabled() {
        return disabled;
    }
}
