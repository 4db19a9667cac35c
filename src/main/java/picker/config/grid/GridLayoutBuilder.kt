package picker.config.grid

import android.os.Bundle
import com.galdafen.droid.picker.ui.data.config.layout.GridLayout

/**
 * Builder of a [GridLayout]: three columns without titles unless set; a null item margin keeps
 * the 8dp default.
 */
class GridLayoutBuilder {
    val extras: Bundle = Bundle()
    var itemMargin: Int? = null
    var showTitle: Boolean = false
    var spanCount: Int = 3

    /** The space between items in pixels: the item margin, 0 while unset. */
    var spacing: Int
        get() = itemMargin ?: 0
        set(value) {
            itemMargin = value
        }

    fun build(): GridLayout = GridLayout(Bundle(extras), itemMargin, showTitle, spanCount)
}
