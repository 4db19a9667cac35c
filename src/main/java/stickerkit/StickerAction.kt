package stickerkit

/** What the current touch of a sticker view does: nothing special, delete the sticker, or scale and turn it. */
enum class StickerAction {
    NONE,
    DELETE,
    SCALE_ROTATION,
}
