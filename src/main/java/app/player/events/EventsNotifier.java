/*
 * Adapts player events to PlayerEventListener callbacks: one overload wraps a SparseTrackSet in
 * Events and sends it with the player's wrapper, and the other sends the player's available
 * commands.
 */
package app.player.events;

import playercore.Events;
import playercore.PlayerEventListener;
import playercore.SparseTrackSet;
import playerutil.DrmListener;
import playerutil.PlayerListener;

public final class EventsNotifier implements PlayerListener, DrmListener {
    public final ExoPlayerImpl player;

    public EventsNotifier(ExoPlayerImpl exoPlayerImpl) {
        this.player = exoPlayerImpl;
    }

    @Override
    public void invoke(Object obj, SparseTrackSet sparseTrackSet) {
        ((PlayerEventListener) obj).onEvents(player.playerWrapper, new Events(sparseTrackSet));
    }

    /**
     * Reads availableCommands when invoked, so listeners see the player's set at delivery rather
     * than one captured at construction.
     */
    @Override
    public void invoke(Object obj) {
        ((PlayerEventListener) obj).onAvailableCommandsChanged(player.availableCommands);
    }
}
