package stickerkit

/** Marks a listener for changes of a sticker's placement; the sticker view keeps none. */
interface OnStickerUpdateListener
