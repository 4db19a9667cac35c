// Stand-in for the minified name B3.j of a drag-and-drop list library's direction flags (not
// served here): the directions the frame list disables dragging in.
package B3

enum class j_2 {
    UP,
    DOWN,
}
