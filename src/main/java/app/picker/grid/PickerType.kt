package app.picker.grid

/** What the full-screen grid picker offers: plain colours, gradients or patterns. */
/** What a grid picker offers; its ordinal travels in the picker's arguments ("typePosition"). */
enum class PickerType {
    COLOR,
    GRADIENT,
    PATTERN,
}
