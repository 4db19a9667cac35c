package editoption

/**
 * The editor's options. The main menu reads its titles and icons (R.array.option_titles,
 * R.array.main_option_icons) by ordinal and turns a click at position n back into values()[n], so
 * the arrays follow this order. TIMELINE stays last: the menu leaves it out, and being last keeps
 * every other option's menu position equal to its ordinal. Saved editor state stores the name.
 */
enum class AlignMode {
    TRIM,
    CANVAS,
    SPEED,
    DIRECTION,
    BORDER,
    STICKER,
    TEXT,
    PIXELATE,
    CROP,
    ROTATE,
    FILTER,
    ADJUST,
    BACKGROUND,
    TIMELINE,
}
