package app.playback

/** Hears the playback position, as a fraction of the whole. */
fun interface PositionListener {
    fun onPosition(progress: Float)
}
