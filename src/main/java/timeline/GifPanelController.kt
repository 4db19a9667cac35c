package timeline

/**
 * The frame position of a player: [position] runs from 0 to [maxIndex], and [count] is the number
 * of steps between the first and the last frame, so position / count is the progress.
 */
class GifPanelController(frameCount: Int) {
    @JvmField
    var maxIndex: Int = frameCount - 1

    @JvmField
    var position: Int = 0

    val count: Int
        get() = maxIndex

    val currentIndex: Int
        get() = position

    fun lastPosition(): Int = maxIndex

    /** The index of the frame to show now. */
    fun currentFrame(): Int = position

    /** Moves to [index], kept within the first and the last frame. */
    fun setIndex(index: Int) {
        position = index.coerceIn(0, maxOf(maxIndex, 0))
    }
}
