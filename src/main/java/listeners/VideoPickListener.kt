package listeners

/** Told when a video has been picked or recorded for the screen, so the screen can process it. */
interface VideoPickListener {
    fun onVideoPicked()
}
