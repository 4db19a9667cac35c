package stickerkit

/** How an action button is sized: by its drawable's own size, or by a size set for it. */
enum class ActionButtonSizeMode {
    INTRINSIC_SIZE,
    FIXED_SIZE,
}
