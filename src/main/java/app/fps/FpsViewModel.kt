package app.fps

/**
 * One frame-rate choice of the fps list: [fps] frames per second, shown as "[fps] FPS". Picking it
 * gives the edit data that rate as its [speed], from which the player's frame delay follows.
 */
data class FpsViewModel(val fps: Int) {
    val speed: Float
        get() = fps.toFloat()
}
