package com.galdafen.droid.gridpicker.model

import adapters.SelectedItem

/** A gradient offered by the grid picker: its colours in order. */
class GradientItem(val colors: Array<Int>) : SelectedItem {
    override fun equals(other: Any?): Boolean = other is GradientItem && colors.contentEquals(other.colors)

    override fun hashCode(): Int = colors.contentHashCode()

    override fun toString(): String = "GradientItem(colors=${colors.contentToString()})"
}
