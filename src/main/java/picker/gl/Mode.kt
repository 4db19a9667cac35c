package picker.gl

/** The direction a gradient runs in. */
enum class Mode {
    TOP_BOTTOM,
}
