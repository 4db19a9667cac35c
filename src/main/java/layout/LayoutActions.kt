package layout

import picker.config.grid.GridLayoutBuilder
import x8.ListLayoutBuilder

/** The default layout actions of the picker's lists. */
object LayoutActions {
    /** A list keeping the 8dp default item margin. */
    @JvmField
    val list: (ListLayoutBuilder) -> Unit = { builder -> builder.itemMargin = null }

    /** A grid of three columns without titles, keeping the 8dp default item margin. */
    @JvmField
    val grid: (GridLayoutBuilder) -> Unit = { builder ->
        builder.spanCount = 3
        builder.showTitle = false
    }
}
