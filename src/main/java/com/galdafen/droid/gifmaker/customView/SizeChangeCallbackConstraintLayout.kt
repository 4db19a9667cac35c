package com.galdafen.droid.gifmaker.customView

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * ConstraintLayout that tells each listener in [sizeChangeListeners] when its size changes.
 */
class SizeChangeCallbackConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    fun interface SizeChangeListener {
        fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int)
    }

    val sizeChangeListeners: MutableList<SizeChangeListener> = ArrayList()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A copy, so a listener may remove itself while being told.
        for (listener in sizeChangeListeners.toList()) {
            listener.onSizeChanged(w, h, oldw, oldh)
        }
    }
}
