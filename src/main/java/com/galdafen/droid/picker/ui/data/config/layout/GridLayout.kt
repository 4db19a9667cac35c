package com.galdafen.droid.picker.ui.data.config.layout

import android.os.Bundle

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

import x8.GridLayoutBuilder

/**
 * Represents a configuration for displaying items in a grid layout.
 *
 * This data class holds parameters that define the appearance and behavior of a grid-based UI,
 * such as custom extras, visual spacing, whether to show titles, and the number of columns in the grid.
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
data class GridLayout(
    val extras: Bundle?,
    override val itemMargin: Int?,
    val showTitle: Boolean,
    val spanCount: Int
) : LayoutBase(extras, itemMargin) {

    /**
     * Returns a [GridLayoutBuilder] initialized with the properties of this layout.
     *
     * @return A new [GridLayoutBuilder] holding a copy of the extras, the item margin,
     * the title visibility and the span count of this layout.
     */
    fun buildUpon(): GridLayoutBuilder {
        // Inside apply, bare names resolve to the builder, so this@GridLayout is needed to read
        // the layout's own values.
        return GridLayoutBuilder().apply {
            // The builder's extras receive a copy of the entries, so later edits there leave this
            // layout's Bundle unchanged; null extras add nothing.
            this@GridLayout.extras?.let { extras.putAll(it) }
            // A null margin is passed on as null, keeping the 8dp default of getItemMarginCompat
            // rather than fixing a pixel value.
            itemMargin = this@GridLayout.itemMargin
            showTitle = this@GridLayout.showTitle
            spanCount = this@GridLayout.spanCount
        }
    }
}
