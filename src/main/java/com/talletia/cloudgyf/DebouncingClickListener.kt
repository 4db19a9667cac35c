package com.talletia.cloudgyf

import android.os.SystemClock
import android.view.View

/**
 * A click listener that lets through one click per [interval] ms: a second tap that comes sooner
 * (a double tap on a GIF or a tag arrow) is dropped.
 */
abstract class DebouncingClickListener(private val interval: Long = DEFAULT_INTERVAL) : View.OnClickListener {
    private var lastClickTime = 0L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime != 0L && now - lastClickTime < interval) return
        lastClickTime = now
        onClicked(v)
    }

    abstract fun onClicked(v: View)

    companion object {
        const val DEFAULT_INTERVAL = 500L
    }
}
