package editor

/**
 * The edit options of the preview editor, one tab and one pager page each, in tab order: the saved
 * option index and the tab positions are these ordinals.
 */
enum class EditOption {
    TRIM,
    CROP,
    ROTATE,
    FLIP,
    SPEED,
}
