package playback

/** An overlay over playback whose button, while [enabled], tells its [listener] of a click. */
interface PlaybackOverlay {
    val enabled: Boolean
    val listener: Listener?

    fun interface Listener {
        fun onOverlayClicked()
    }
}
