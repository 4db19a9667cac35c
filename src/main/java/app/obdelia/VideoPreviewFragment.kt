package app.obdelia

import androidx.media3.exoplayer.ExoPlayer

import android.net.Uri
import com.galdafen.droid.gifmaker.R
import android.view.LayoutInflater
import android.view.View

import androidx.media3.ui.PlayerView

import app.binding.MultiRootBinding
import app.player.events.PlayerEventHandler

import androidx.media3.common.MediaItem

/**
 * A fragment representing video player.
 */
class VideoPreviewFragment : InputPickingBlockerFragment() {

    lateinit var videoUri: Uri
    lateinit var simpleExoPlayer: ExoPlayer
    lateinit var playerView: PlayerView

    override fun createMediaView(): View = playerView

    override fun bindMedia(binding: MultiRootBinding) {
        super.bindMedia(binding)
        // Get the argument and create the media item
        videoUri = requireArguments().getParcelable("uri")!!
        // Creating the video player
        simpleExoPlayer = ExoPlayer.Builder(requireContext()).build()
        // Attach the video source to the player
        simpleExoPlayer.setMediaItem(MediaItem.fromUri(videoUri))
        // Configuring the player: muted, repeating, playing when ready
        // Playback begins as soon as the player is ready.
        simpleExoPlayer.setPlayWhenReady(true)
        // A volume of 0 makes the preview silent.
        simpleExoPlayer.setVolume(0.0F)
        // Repeat mode 2 is the library's repeat-all mode, so the single clip loops.
        simpleExoPlayer.setRepeatMode(2)
        simpleExoPlayer.addListener(PreviewPlayerListener())
        simpleExoPlayer.addListener(PlayerEventHandler(2, this))
        // Prepare the player
        simpleExoPlayer.prepare()
        // Initiate the preview view
        playerView = LayoutInflater
            .from(requireContext())
            .inflate(R.layout.transparent_player_view, null, false)
            .run { this ?: throw NullPointerException("rootView") }
            .run { this as PlayerView }
        playerView.player = simpleExoPlayer
        // Showing the progress indicator
        showProgress()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The player is created for each view, so it is freed whenever the view is destroyed.
        simpleExoPlayer.stop()
        simpleExoPlayer.release()
    }

    override fun onPause() {
        super.onPause()
        // The player is paused instead of released, so its position is kept until resume.
        simpleExoPlayer.setPlayWhenReady(false)
    }

    override fun onResume() {
        super.onResume()
        simpleExoPlayer.setPlayWhenReady(true)
    }
}
