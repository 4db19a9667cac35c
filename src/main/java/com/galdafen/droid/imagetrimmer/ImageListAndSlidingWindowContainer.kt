/*
 * A frame layout that reports gesture start and end to its touch listener's trimmer view. On down
 * it turns off that view's fast scroller touch and calls onTouchStart; on up or cancel it turns
 * that touch back on and calls onTouchEnd, so the scroller stays off for the whole gesture. While
 * touch is disabled here, events are swallowed before any child sees them.
 */
package com.galdafen.droid.imagetrimmer

import app.trimmer.TrimmerViewHolderA as ContainerTouchListener
import app.trimmer.TrimmerViewHolderA

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class ImageListAndSlidingWindowContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(
    context, attrs, 0, 0
) {
    var onImageListAndSlidingWindowContainerTouchListener: ContainerTouchListener? = null
    private var touchEnabled = true
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (!touchEnabled) {
            return true
        }
        // Children get the event first and the listener is told afterwards; the children's result
        // is what gets returned.
        val handled = super.dispatchTouchEvent(event)
        val action: Int? = event.action
        val touchListener = onImageListAndSlidingWindowContainerTouchListener
        if (action != null && action == 2) { //move
            if (touchListener != null) {
                event.x
                event.y
            }
        } else if (action != null && action == 0) { //down
            if (touchListener != null) {
                event.x
                event.y
                // Only a later up or cancel turns the scroller back on, so a gesture whose end
                // never reaches this view leaves it off.
                val trimmerView = (touchListener as TrimmerViewHolderA).view
                trimmerView.fastScroller.setTouchEnabled(false)
                trimmerView.onImageTrimmerTouchListener?.onTouchStart()
            }
        } else if (action != null && action == 3 || action != null && action == 1) { //cancel or up
            if (touchListener != null) {
                event.x
                event.y
                val trimmerView = (touchListener as TrimmerViewHolderA).view
                trimmerView.fastScroller.setTouchEnabled(true)
                trimmerView.onImageTrimmerTouchListener?.onTouchEnd()
            }
        }
        return handled
    }

    fun setTouchEnabled(enabled: Boolean) {
        touchEnabled = enabled
    }
}
