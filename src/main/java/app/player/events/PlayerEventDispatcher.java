/*
 * Sends one PlayerImpl state change to a PlayerEventListener, with kind choosing which field and
 * callback. Fields are read when invoke runs, not when the dispatcher is built, so a queued
 * dispatcher reports the player's state at delivery.
 */
package app.player.events;

import playercore.PlayerEventListener;
import playerutil.DrmListener;

public final class PlayerEventDispatcher implements DrmListener {
    public final int kind;
    public final PlayerImpl player;

    public PlayerEventDispatcher(PlayerImpl playerImpl, int i) {
        this.kind = i;
        this.player = playerImpl;
    }

    @Override
    public final void invoke(Object obj) {
        int i = this.kind;
        PlayerEventListener playerEventListener = (PlayerEventListener) obj;

        switch (i) {
            case 0:
                PlayerImpl playerImpl = this.player;
                boolean z = playerImpl.isLoading;
                // Kind 0 sends the same loading flag through both the older and the newer
                // callback.
                playerEventListener.onLoadingChanged(z);
                playerEventListener.onIsLoadingChanged(z);
                return;

            // Kinds 1 and 3 both send playWhenReady, paired with the playback state or with the
            // change reason.
            case 1:
                PlayerImpl player = this.player;
                playerEventListener.onPlayerStateChanged(player.playWhenReady, player.playbackState);
                return;

            case 2:
                playerEventListener.onPlaybackStateChanged(this.player.playbackState);
                return;

            case 3:
                PlayerImpl p2 = this.player;
                playerEventListener.onPlayWhenReadyChanged(p2.playWhenReady, p2.playWhenReadyChangeReason);
                return;

            case 4:
                playerEventListener.onPlaybackSuppressionReasonChanged(this.player.suppressionReason);
                return;

            case 5:
                playerEventListener.onIsPlayingChanged(this.player.isPlaying());
                return;

            case 6:
                playerEventListener.onPlaybackParametersChanged(this.player.playbackParameters);
                return;

            // Kinds 7 and 8 send the same playerError to two different callbacks.
            case 7:
                playerEventListener.onPlayerErrorChanged(this.player.playerError);
                return;

            case 8:
                playerEventListener.onPlayerError(this.player.playerError);
                return;

            // Kind 9 and any other unmatched kind send the track groups.
            default:
                playerEventListener.onTracksChanged(this.player.tracks.groups);
                return;
        }
    }
}
