package app.picker.grid

/** What the full-screen grid picker offers: plain colours, gradients or patterns. */
enum class PickerType {
    COLOR,
    GRADIENT,
    PATTERN,
}
