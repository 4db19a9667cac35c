/*
 * Maps each view state to its Android state attribute ID, returning the ID negated when the state
 * is to be matched as absent, in the sign convention Android state sets use.
 */
package com.galdafen.droid.common.utils.color.state

import androidx.annotation.Keep

@Keep
enum class State {
    FOCUSED,
    WINDOW_FOCUSED,
    ENABLED,
    CHECKABLE,
    CHECKED,
    SELECTED,
    PRESSED,
    ACTIVATED,
    ACTIVE,
    SINGLE,
    FIRST,
    MIDDLE,
    LAST,
    ACCELERATED,
    HOVERED,
    DRAG_CAN_ACCEPT,
    DRAG_HOVERED;

    // A negated attribute matches the state being absent.
    fun toAttr(include: Boolean): Int {
        // The when is an expression with no else branch, so it must cover all seventeen constants;
        // adding a constant without a mapping fails to compile.
        val attr = when(this) {
            FOCUSED -> android.R.attr.state_focused
            WINDOW_FOCUSED -> android.R.attr.state_window_focused
            ENABLED -> android.R.attr.state_enabled
            CHECKABLE -> android.R.attr.state_checkable
            CHECKED -> android.R.attr.state_checked
            SELECTED -> android.R.attr.state_selected
            PRESSED -> android.R.attr.state_pressed
            ACTIVATED -> android.R.attr.state_activated
            ACTIVE -> android.R.attr.state_active
            SINGLE -> android.R.attr.state_single
            FIRST -> android.R.attr.state_first
            MIDDLE -> android.R.attr.state_middle
            LAST -> android.R.attr.state_last
            ACCELERATED -> android.R.attr.state_accelerated
            HOVERED -> android.R.attr.state_hovered
            DRAG_CAN_ACCEPT -> android.R.attr.state_drag_can_accept
            DRAG_HOVERED -> android.R.attr.state_drag_hovered
        }
        // Attribute IDs are positive, so the sign alone carries the negation; e.g. PRESSED with
        // include=false returns -android.R.attr.state_pressed.
        return if (include) attr else (-attr)
    }
}
