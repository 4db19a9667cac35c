package app.obdelia

import D0.G_2
import D0.q_2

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
    lateinit var simpleExoPlayer: G_2
    lateinit var playerView: PlayerView

    override fun createMediaView(): View = playerView

    override fun bindMedia(binding: MultiRootBinding) {
        super.bindMedia(binding)
        // Get the argument and create the media item
        videoUri = requireArguments().getParcelable("uri")!!
        // Creating the video player
        simpleExoPlayer = q_2(requireContext()).a()
        // Attach the video source to the player
        simpleExoPlayer.a(MediaItem.fromUri(videoUri))
        // Configuring the player: muted, repeating, playing when ready
        val listeners = simpleExoPlayer.m
        // Playback begins as soon as the player is ready.
        simpleExoPlayer.U(true)
        // A volume of 0 makes the preview silent.
        simpleExoPlayer.Y(0.0F)
        // Repeat mode 2 is the library's repeat-all mode, so the single clip loops.
        simpleExoPlayer.V(2)
        listeners.a(PreviewPlayerListener())
        listeners.a(PlayerEventHandler(2, this))
        // Prepare the player
        simpleExoPlayer.M()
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
        simpleExoPlayer.Z()
        simpleExoPlayer.N()
    }

    override fun onPause() {
        super.onPause()
        // The player is paused instead of released, so its position is kept until resume.
        simpleExoPlayer.U(false)
    }

    override fun onResume() {
        super.onResume()
        simpleExoPlayer.U(true)
    }
}
