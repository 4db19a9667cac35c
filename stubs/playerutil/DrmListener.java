// Stand-in for Media3's ListenerSet.Event under a renamed name (an event sent to each listener
// of a player's listener set); hands on to the real interface.
package playerutil;

import androidx.media3.common.util.ListenerSet;

public interface DrmListener extends ListenerSet.Event<Object> {
}
