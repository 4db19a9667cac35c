package timeline

import app.playback.PlaybackDirection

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

    fun lastPosition(): Int = if (direction == PlaybackDirection.LOOP) maxIndex * 2 else maxIndex

    /** The index of the frame to show now, read through the playback direction. */
    fun currentFrame(): Int =
        if (direction == PlaybackDirection.BACKWARD) maxIndex - position
        // Back and forth: positions past the last frame walk back to the first.
        else if (direction == PlaybackDirection.LOOP && position > maxIndex) maxIndex * 2 - position
        else position

    /** Moves to [index], kept within the first and the last frame. */
    fun setIndex(index: Int) {
        position = index.coerceIn(0, maxOf(maxIndex, 0))
    }

    /** The order frames are shown in; forward unless changed. */
    var direction: PlaybackDirection = PlaybackDirection.FORWARD
        private set

    /** Shows frames in [newDirection] from the first step of it on. */
    fun changeDirection(newDirection: PlaybackDirection) {
        if (direction != newDirection) {
            direction = newDirection
            position = 0
        }
    }

    /** The number of frames played, the first and the last included. */
    fun getTotalFrameCount(): Int = maxIndex + 1
}
