package app.picker.grid

/** What a grid picker offers; its ordinal travels in the picker's arguments ("typePosition"). */
enum class PickerType {
    COLOR,
    GRADIENT,
    PATTERN,
}
