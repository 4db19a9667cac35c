package editor

/** What the frame popup of the editor can do with a frame, in the order its items are listed. */
enum class FrameAction {
    DELETE,
    DUPLICATE,
    TRIM,
}
