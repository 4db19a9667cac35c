package stickerkit

import stickers.Sticker

/** Told when a sticker view's stickers change: one added, one removed, or the whole list replaced. */
interface StickerListChangeListener {
    fun onStickerAdded(sticker: Sticker)

    fun onStickerRemoved(sticker: Sticker)

    fun onStickersReplaced(stickerList: List<Sticker>)
}
