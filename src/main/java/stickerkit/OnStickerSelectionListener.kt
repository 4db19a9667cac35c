package stickerkit

/**
 * Marks the host that a sticker view tells of selection changes; the view reaches the host's
 * selection methods through the host's own type.
 */
interface OnStickerSelectionListener
