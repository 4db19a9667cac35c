package app.obdelia

import android.util.Log
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player

/** Logs why a preview could not be played; the preview then simply stays still. */
class PreviewPlayerListener : Player.Listener {
    override fun onPlayerError(error: PlaybackException) {
        Log.w("VideoPreview", "Preview playback failed: ${error.errorCodeName}", error)
    }
}
