package callbacks

/**
 * What a category grid's adapter carries about the row it sits in: the list adapter that owns the
 * row, the row's position and its category, read back when an item of that grid is clicked.
 */
class ModerationCallback(val owner: Any, val position: Int, val category: Any)
