package com.galdafen.droid.gridpicker.model

import adapters.SelectedItem
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView

/** A gradient offered by the grid picker: its colours in order. */
class GradientItem(val colors: Array<Int>) : SelectedItem {
    override fun equals(other: Any?): Boolean = other is GradientItem && colors.contentEquals(other.colors)

    override fun hashCode(): Int = colors.contentHashCode()

    override fun toString(): String = "GradientItem(colors=${colors.contentToString()})"

    /** Shows the colours as a left-to-right linear gradient. */
    override fun attachTo(view: ImageView) {
        view.setImageDrawable(GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors.toIntArray()))
    }

    override fun detachFrom(view: ImageView) {
        view.setImageDrawable(null)
    }
}
