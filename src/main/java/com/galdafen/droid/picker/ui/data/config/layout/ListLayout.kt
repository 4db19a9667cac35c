package com.galdafen.droid.picker.ui.data.config.layout

import android.os.Bundle

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

import x8.ListLayoutBuilder

/**
 * Represents a configuration for displaying items in a list layout.
 *
 * This data class holds parameters that define the appearance and behavior of a list-based UI,
 * such as custom extras and visual spacing.
 *
 * @property extras A [Bundle] to hold any additional key-value pairs that might be relevant for custom configurations or extended functionality.
 * @property itemMargin An [Int] representing the margin around each item in the list.
 * This value is optional and can be null, indicating that no custom margin is set.
 */
@Keep
@Parcelize
data class ListLayout(
    val extras: Bundle?,
    override val itemMargin: Int?,
) : LayoutBase(extras, itemMargin) {
    /**
     * Returns a [ListLayoutBuilder] initialized with the extras and the item margin of this layout.
     */
    fun buildUpon(): ListLayoutBuilder {
        // Only extras and itemMargin exist here, so no title or span settings are carried over.
        return ListLayoutBuilder().apply {
            // Entries are copied into the builder's own extras; a null Bundle leaves them empty.
            this@ListLayout.extras?.let { extras.putAll(it) }
            // A null margin stays null so the 8dp default still applies later.
            itemMargin = this@ListLayout.itemMargin
        }
    }
}
