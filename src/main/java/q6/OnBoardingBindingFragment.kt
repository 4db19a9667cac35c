package q6

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import app.fragment.BindingFragment
import k2.a_2

/**
 * An onboarding page whose binding holds a video player: the page's video plays muted and in a
 * loop while the page is resumed, and the player is released with the binding.
 */
abstract class OnBoardingBindingFragment<VB : a_2> : BindingFragment<VB>() {
    private var player: ExoPlayer? = null

    /** Inflates this page's binding. */
    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    /** The view that shows the page's video; null when the page has none. */
    abstract fun getPlayerView(binding: VB): PlayerView?

    /** The video this page plays. */
    abstract fun videoUri(): Uri

    final override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB =
        inflateBinding(inflater, container)

    override fun onBindingCreated(binding: VB, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)
        val playerView = getPlayerView(binding) ?: return
        val videoPlayer = ExoPlayer.Builder(context).build().apply {
            setMediaItem(MediaItem.fromUri(videoUri()))
            repeatMode = Player.REPEAT_MODE_ALL
            volume = 0f
            prepare()
        }
        playerView.useController = false
        playerView.player = videoPlayer
        player = videoPlayer
    }

    override fun onResume() {
        super.onResume()
        player?.play()
    }

    override fun onPause() {
        super.onPause()
        player?.pause()
    }

    override fun onDestroyBinding(binding: VB) {
        getPlayerView(binding)?.player = null
        player?.release()
        player = null
        super.onDestroyBinding(binding)
    }
}
