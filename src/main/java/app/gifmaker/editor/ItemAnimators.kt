package app.gifmaker.editor

import androidx.recyclerview.widget.SimpleItemAnimator

/** Whether the animator runs change animations (SimpleItemAnimator.supportsChangeAnimations). */
var SimpleItemAnimator.g: Boolean
    get() = supportsChangeAnimations
    set(value) {
        supportsChangeAnimations = value
    }
