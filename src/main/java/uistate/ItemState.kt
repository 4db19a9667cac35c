package uistate

/**
 * The drag and swipe stages a list row goes through, as told to the row's adapter.
 */
enum class ItemState {
    DRAG_STARTED,
    DRAG_FINISHED,
    SWIPE_STARTED,
    SWIPE_FINISHED
}
