package app.db.schema

import stickers.CanvasEffect as CanvasLayerSticker
import canvas.CanvasSticker
import project.EditData
import project.EditKind
import stickers.Sticker

/**
 * Registered as a STICKER edit with a null second argument.
 */
data class StickerData(
    val stickerList: List<Sticker>,
    val canvasLayerSticker: CanvasLayerSticker
) : EditData(EditKind.STICKER, null) {

    // Only the stickers that are placed on the canvas
    fun canvasStickers(): ArrayList<CanvasSticker> = stickerList.filterIsInstanceTo(ArrayList())

    /** The stickers that follow the trim: the canvas stickers ([canvasStickers]). */
    fun filterStickers(): ArrayList<CanvasSticker> = canvasStickers()
}
