/*
 * Names the start and finish events for drag and swipe gestures, two per gesture.
 */
package app.ui.swipe;

public enum DragSwipeEvent {
    DRAG_STARTED,
    DRAG_FINISHED,
    SWIPE_STARTED,
    SWIPE_FINISHED;
}
