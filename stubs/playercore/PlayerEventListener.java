// Stand-in for Media3's Player.Listener under a renamed name; hands on to the real interface,
// taking a batch of events as playercore.Events and the tracks as their list of groups.
package playercore;

import androidx.media3.common.Player;
import androidx.media3.common.Tracks;

import java.util.List;

public interface PlayerEventListener extends Player.Listener {
    default void onEvents(Player player, Events events) {
        onEvents(player, events.events);
    }

    default void onTracksChanged(List<Tracks.Group> groups) {
        onTracksChanged(new Tracks(groups));
    }
}
