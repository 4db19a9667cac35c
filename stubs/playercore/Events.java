// Stand-in for Media3's Player.Events under a renamed name: the events of one batch; hands on to
// the real Player.Events.
package playercore;

import androidx.media3.common.Player;

public final class Events {
    public final Player.Events events;

    public Events(SparseTrackSet flags) {
        this.events = new Player.Events(flags.flags);
    }
}
