package app.player.events

import androidx.media3.common.Player
import app.obdelia.BillingDialogFragment

/**
 * Hides the dialog's progress indicator once its preview player is ready to play, and again if the
 * preview fails, so the spinner never stays up. [kind] is the caller's tag for the preview.
 */
class PlayerEventHandler(val kind: Int, private val dialog: BillingDialogFragment) : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == Player.STATE_READY) dialog.hideProgress()
    }

    override fun onPlayerError(error: androidx.media3.common.PlaybackException) {
        dialog.hideProgress()
    }
}
