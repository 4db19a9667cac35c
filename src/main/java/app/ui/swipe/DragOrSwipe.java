/*
 * Names the two gesture modes an item can be in: being dragged or being swiped.
 */
package app.ui.swipe;

public enum DragOrSwipe {
    DRAGGING,
    SWIPING;
}
