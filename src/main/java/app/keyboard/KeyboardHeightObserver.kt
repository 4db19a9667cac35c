package app.keyboard

/** Told the height in pixels of the soft keyboard each time it changes; 0 when it is closed. */
interface KeyboardHeightObserver {
    fun onKeyboardHeightChanged(pagerHeight: Int)
}
