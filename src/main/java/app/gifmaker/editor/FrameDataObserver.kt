package app.gifmaker.editor

/** Follows the frame being edited; while [enabled], the frame list scrolls to keep it in view. */
class FrameDataObserver {
    @JvmField var enabled: Boolean = true
}
