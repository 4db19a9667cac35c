package project

/**
 * The kinds of data a project stores, one table each. The order is the order of the editor's
 * project data list, the project itself first.
 */
enum class EditKind {
    MAIN_PROJECT,
    SOURCE_CONTAINER,
    TRIM,
    CANVAS,
    FPS,
    DIRECTION,
    BORDER,
    STICKER,
    CROP,
    ROTATE,
    FILTER,
    ADJUSTMENT,
    BACKGROUND,
}
