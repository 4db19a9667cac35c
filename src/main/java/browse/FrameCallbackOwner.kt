package browse

/** Whatever is driven frame by frame by a frame ticker. */
interface FrameCallbackOwner {
    fun onFrame(frameTimeNanos: Long)
}
