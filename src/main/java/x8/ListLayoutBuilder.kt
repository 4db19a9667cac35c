package x8

import android.os.Bundle
import com.galdafen.droid.picker.ui.data.config.layout.ListLayout

/** Builder of a [ListLayout]; a null item margin keeps the 8dp default. */
class ListLayoutBuilder {
    val extras: Bundle = Bundle()
    var itemMargin: Int? = null

    fun build(): ListLayout = ListLayout(Bundle(extras), itemMargin)
}
