package app.sticker2

/**
 * The buttons of the sticker edit bar. The bar shows one group at a time, by the kind of the
 * selected sticker: image stickers, text stickers or pixelate areas.
 */
enum class EditButton {
    STICKER_ADD,
    STICKER_REPLACE,
    STICKER_DELETE,
    TEXT_ADD,
    TEXT_EDIT,
    TEXT_FONT,
    TEXT_ADJUST,
    TEXT_STYLE,
    PIXELATE_ADD,
    PIXELATE_EDIT,
    PIXELATE_DELETE,
}
