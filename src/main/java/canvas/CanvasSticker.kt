package canvas

import app.range.FrameRange

/** A sticker placed on the canvas for a part of the frames only: [frameRange] says which. */
interface CanvasSticker {
    fun frameRange(): FrameRange
}
