package app.gifmaker.editor

/**
 * How the frame page selects frames: every frame, every second frame (one skipped), every third
 * frame (two skipped), or none.
 */
enum class FilterAction {
    ALL_FRAMES,
    SKIP_ONE_FRAME,
    SKIP_TWO_FRAME,
    NO_FRAME,
}
