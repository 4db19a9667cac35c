package editing

import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import com.galdafen.droid.gifmaker.trim.VideoTrimActivity

/**
 * Player events of a trim screen; [kind] 0 is the video trim screen's player: once the video's size
 * is known, the player view is sized to its aspect ratio.
 */
class PlayerEventListener(@JvmField val kind: Int, @JvmField val host: Any) : Player.Listener {
    override fun onVideoSizeChanged(videoSize: VideoSize) {
        if (kind != 0) return
        val activity = host as VideoTrimActivity
        if (videoSize.width <= 0 || videoSize.height <= 0) return
        // A rotated video reports its unrotated size; 90 and 270 degrees swap the sides.
        val rotated = videoSize.unappliedRotationDegrees == 90 || videoSize.unappliedRotationDegrees == 270
        activity.videoWidth = if (rotated) videoSize.height else videoSize.width
        activity.videoHeight = if (rotated) videoSize.width else videoSize.height
        activity.fitPlayerView()
    }
}
