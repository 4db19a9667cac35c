/*
 * Collects ColorState entries from platform-style state arrays. In these arrays each element is a
 * state attribute id: a positive id means the state must be on, and a negated id means it must be
 * off. addState turns each element into a State mapped to true or false and appends one ColorState
 * per call. The public list is filled in by ColorStateListCompat.buildUpon and copy, which then
 * read it back.
 */
package com.galdafen.droid.common.utils.color

import androidx.annotation.ColorInt
import com.galdafen.droid.common.utils.color.state.State
import app.crash.CrashReporter
import kotlin.math.abs

class ColorStateListBuilder {

    /**
     * Insertion order becomes the entry order in ColorStateListCompat. A ColorStateList uses the
     * first entry whose state set matches, so earlier entries take priority.
     */
    val colorStates = mutableListOf<ColorStateListCompat.ColorState>()

    fun addState(states: IntArray, @ColorInt color: Int) {

        val state = run {
            val state = mutableMapOf<State, Boolean>()
            states.forEach { theState ->

                val colorState = toState(theState)
                // The element is stored as true only when it equals the State's set-form
                // attribute. For example, the negated state_pressed maps to PRESSED=false. If the
                // same state appears twice, the later element overwrites the earlier one, and an
                // empty array gives an empty map.
                state[colorState] = colorState.toAttr(true) == theState
            }

            state.toMap()
        }

        val colorState = ColorStateListCompat.ColorState(
            color = color,
            states = state
        )

        this.colorStates.add(colorState)
    }

    // Matches a state attribute, set or negated, to its State
    private fun toState(attr: Int): State {
        // Taking abs lets the set and negated forms of an id land on the same branch. An id not
        // listed here goes to CrashReporter.reportAndThrow with an IllegalArgumentException.
        return when (abs(attr)) {
            abs(android.R.attr.state_focused) -> State.FOCUSED
            abs(android.R.attr.state_window_focused) -> State.WINDOW_FOCUSED
            abs(android.R.attr.state_enabled) -> State.ENABLED
            abs(android.R.attr.state_checkable) -> State.CHECKABLE
            abs(android.R.attr.state_checked) -> State.CHECKED
            abs(android.R.attr.state_selected) -> State.SELECTED
            abs(android.R.attr.state_pressed) -> State.PRESSED
            abs(android.R.attr.state_activated) -> State.ACTIVATED
            abs(android.R.attr.state_active) -> State.ACTIVE
            abs(android.R.attr.state_single) -> State.SINGLE
            abs(android.R.attr.state_first) -> State.FIRST
            abs(android.R.attr.state_middle) -> State.MIDDLE
            abs(android.R.attr.state_last) -> State.LAST
            abs(android.R.attr.state_accelerated) -> State.ACCELERATED
            abs(android.R.attr.state_hovered) -> State.HOVERED
            abs(android.R.attr.state_drag_can_accept) -> State.DRAG_CAN_ACCEPT
            abs(android.R.attr.state_drag_hovered) -> State.DRAG_HOVERED
            else -> CrashReporter.reportAndThrow(
                IllegalArgumentException("No valid state found for: $attr"),
                "bcl_user_interface"
            )
        }
    }

}
