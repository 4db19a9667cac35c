package com.galdafen.droid.common.utils.color

import androidx.annotation.ColorInt
import com.galdafen.droid.common.utils.color.state.State

/**
 * Mutable ColorState: a colour and, per state, whether it must be set (true) or absent (false).
 */
class ColorStateBuilder(
    @ColorInt var color: Int,
) {
    // Keeps insertion order, which becomes the order of the built state set.
    val states: MutableMap<State, Boolean> = LinkedHashMap()

    fun build(): ColorStateListCompat.ColorState = ColorStateListCompat.ColorState(
        color = color,
        states = states.toMap(),
    )
}
