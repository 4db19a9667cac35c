/*
 * A BaseScroller whose touch handling can be switched off at runtime.
 */
package com.galdafen.droid.imagetrimmer

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import scroller.BaseScroller

class FastScroller @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : BaseScroller(context, attrs) {
    private var touchEnabled = true
    /**
     * When disabled, returns true: the event counts as consumed, but BaseScroller never sees it.
     */
    public override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return if (touchEnabled) super.onTouchEvent(ev) else true
    }

    fun setTouchEnabled(enabled: Boolean) {
        touchEnabled = enabled
    }
}
