package com.galdafen.droid.picker.ui.data.config.layout

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.TypedValue

/**
 * Sealed, so GridLayout, ListLayout and StaggeredGridLayout are the only subtypes a `when` over
 * LayoutBase must handle.
 */
sealed class LayoutBase(
    private val extras: Bundle?,
    open val itemMargin: Int?
) : Parcelable {
    companion object

    /**
     * Returns the item margin in pixels.
     * A negative margin is clamped to 0. If the margin is not set (null), it defaults to 8dp
     * converted to pixels with the display metrics of the given [Context].
     *
     * @param context A [Context] used to access resources if the item margin is not set.
     * @return The item margin in pixels.
     */
    fun getItemMarginCompat(context: Context): Int {
        // An explicit 0 is kept as 0; only null falls back to 8dp, which is 16px at density 2.0
        // and truncated by toInt().
        return itemMargin?.coerceAtLeast(0)
            ?: TypedValue.applyDimension(
                /*unit =*/ TypedValue.COMPLEX_UNIT_DIP,
                /*value =*/ 8f,
                /*metrics =*/ context.resources.displayMetrics
            ).toInt()
    }
}
