package callbacks

/**
 * Ignores its argument, for places that need a callback but have nothing to do.
 */
val noOpCallback: (Callback) -> Unit = {
    // does nothing
}
