package textdrawable

/** Where the lines of a text sit across its width: at the start, centred, or at the end. */
enum class TextAlignment { START, CENTER, END }
