package stickerkit

/**
 * Marks the host that a sticker view tells of a tap on the selected sticker; the view reaches the
 * host through the host's own type.
 */
interface OnStickerTapListener
