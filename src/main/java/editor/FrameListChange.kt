package editor

/** How the editor's frame list changed at a position, so the preview can follow. */
enum class FrameListChange {
    REMOVE,
    DUPLICATE,
    /** A frame changed in place (trimmed): its row is redrawn. */
    INVALID,
}
