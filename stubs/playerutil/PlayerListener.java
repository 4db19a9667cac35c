// Stand-in for Media3's ListenerSet.IterationFinishedEvent under a renamed name (run for each
// listener once a batch of events was sent), taking the event flags as playercore.SparseTrackSet;
// hands on to the real interface.
package playerutil;

import androidx.media3.common.FlagSet;
import androidx.media3.common.util.ListenerSet;

import playercore.SparseTrackSet;

public interface PlayerListener extends ListenerSet.IterationFinishedEvent<Object> {
    void invoke(Object listener, SparseTrackSet eventFlags);

    @Override
    default void invoke(Object listener, FlagSet eventFlags) {
        invoke(listener, new SparseTrackSet(eventFlags));
    }
}
