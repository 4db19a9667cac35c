// Stand-in for the ads SDK's signal collector under a renamed name: the queue of response settings
// it gathers.
package signals;

import com.google.android.gms.internal.ads.ss;

public final class SignalCollector {
    public final ss responseQueue = new ss();
}
