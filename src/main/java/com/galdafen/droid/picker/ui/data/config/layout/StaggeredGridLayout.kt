package com.galdafen.droid.picker.ui.data.config.layout

import android.os.Bundle

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

import x8.StaggeredGridLayoutBuilder

/**
 * Represents a configuration for displaying items in a staggered grid layout.
 *
 * This data class defines the parameters for a staggered grid of items, such as margins, visibility of titles,
 * and the number of columns.
 *
 * @property extras A [Bundle] to hold any additional key-value pairs that might be relevant for custom configurations or extended functionality.
 * @property itemMargin An [Int] representing the margin around each item in the grid.
 * This value is optional and can be null, indicating that no custom margin is set.
 * @property showTitle A [Boolean] indicating whether to display the title of each item in the grid.
 * Set to `true` to show item titles, and `false` to hide them.
 * @property spanCount An [Int] that defines the number of columns shown in the grid.
 */
@Keep
@Parcelize
data class StaggeredGridLayout(
    val extras: Bundle?,
    override val itemMargin: Int?,
    val showTitle: Boolean,
    val spanCount: Int
) : LayoutBase(extras, itemMargin) {

    /**
     * Returns a new [StaggeredGridLayoutBuilder] that holds this layout's extras, item margin,
     * title flag and span count.
     *
     * @return A new [StaggeredGridLayoutBuilder] instance.
     */
    fun buildUpon(): StaggeredGridLayoutBuilder {
        return StaggeredGridLayoutBuilder().apply {
            // The builder's own bundle takes the extras; when extras is null it stays empty.
            this@StaggeredGridLayout.extras?.let { extras.putAll(it) }
            itemMargin = this@StaggeredGridLayout.itemMargin
            showTitle = this@StaggeredGridLayout.showTitle
            spanCount = this@StaggeredGridLayout.spanCount
        }
    }

}
