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
     * Returns a new [StaggeredGridLayoutBuilder].
     *
     * The extras are copied into a local [Bundle] only; none of this layout's properties
     * are applied to the returned builder.
     *
     * @return A new [StaggeredGridLayoutBuilder] instance.
     */
    fun buildUpon(): StaggeredGridLayoutBuilder {
        // The builder comes back with its defaults; itemMargin, showTitle and spanCount from this
        // layout are not set on it.
        return StaggeredGridLayoutBuilder().apply {
            // This Bundle is local and discarded when let returns, so the copied extras never
            // reach the returned builder.
            Bundle().let { bundle ->
                this@StaggeredGridLayout.extras?.let {
                    // putAll copies entries into the local bundle; when extras is null the bundle
                    // stays empty.
                    bundle.putAll(it)
                }
            }
        }
    }

}
