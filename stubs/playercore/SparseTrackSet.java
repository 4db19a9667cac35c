// Stand-in for Media3's FlagSet under a renamed name: the set of event flags of one batch;
// hands on to the real set.
package playercore;

import androidx.media3.common.FlagSet;

public final class SparseTrackSet {
    public final FlagSet flags;

    public SparseTrackSet(FlagSet flags) {
        this.flags = flags;
    }
}
