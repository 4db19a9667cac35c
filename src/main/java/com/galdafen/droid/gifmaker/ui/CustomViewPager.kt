/*
 * A pager whose swiping can be switched off: while disabled, touches are neither intercepted nor
 * handled, so they pass on as if the pager were absent.
 */
package com.galdafen.droid.gifmaker.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import pager.PagerView

class CustomViewPager(context: Context, attrs: AttributeSet?) : PagerView(context, attrs) {
    /**
     * Starts false, so paging stays off until setPagingEnabled(true).
     */
    var mIsEnabled = false
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (mIsEnabled) {
            super.onInterceptTouchEvent(event)
        } else false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (mIsEnabled) {
            super.onTouchEvent(event)
        } else false
    }

    fun setPagingEnabled(enabled: Boolean) {
        mIsEnabled = enabled
    }
}
