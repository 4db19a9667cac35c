package swipelist

/**
 * How a drag-and-swipe list is laid out and in which directions its items may be dragged or
 * swiped.
 */
enum class ListOrientation {
    VERTICAL_LIST_WITH_VERTICAL_DRAGGING,
    VERTICAL_LIST_WITH_UNCONSTRAINED_DRAGGING,
    HORIZONTAL_LIST_WITH_UNCONSTRAINED_DRAGGING,
    HORIZONTAL_LIST_WITH_HORIZONTAL_DRAGGING,
    GRID_LIST_WITH_HORIZONTAL_SWIPING,
    GRID_LIST_WITH_VERTICAL_SWIPING,
}
