package x8

import android.os.Bundle
import com.galdafen.droid.picker.ui.data.config.layout.StaggeredGridLayout

/**
 * Builder of a [StaggeredGridLayout]: three columns without titles unless set; a null item margin
 * keeps the 8dp default.
 */
class StaggeredGridLayoutBuilder {
    val extras: Bundle = Bundle()
    var itemMargin: Int? = null
    var showTitle: Boolean = false
    var spanCount: Int = 3

    fun build(): StaggeredGridLayout = StaggeredGridLayout(Bundle(extras), itemMargin, showTitle, spanCount)
}
