// Stand-in for the minified name B3.k of a drag-and-drop list library's list orientations (not
// served here): the orientation the frame list uses.
package B3

enum class k_2 {
    HORIZONTAL_LIST_WITH_HORIZONTAL_DRAGGING,
}
