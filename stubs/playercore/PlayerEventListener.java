// Stand-in for Media3's Player.Listener under a renamed name; hands on to the real interface,
// taking a batch of events as playercore.Events.
package playercore;

import androidx.media3.common.Player;

public interface PlayerEventListener extends Player.Listener {
    default void onEvents(Player player, Events events) {
        onEvents(player, events.events);
    }
}
