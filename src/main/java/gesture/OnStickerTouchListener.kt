package gesture

/**
 * Marks the view that a sticker view tells of touches on its stickers (the player view); the
 * sticker view reaches the listener through the listener's own type.
 */
interface OnStickerTouchListener
