/*
 * A one-shot pre-draw listener that holds its view weakly. On the first pre-draw with a live view
 * and observer, it removes itself and passes the view to the abstract onPreDraw, whose result
 * decides whether that frame draws. If the view is gone or the observer is dead, it returns false
 * and the pass is cancelled.
 */
package com.talletia.cloudgyf.ui

import android.view.View
import android.view.ViewTreeObserver
import com.tenor.android.core.weakref.WeakRefObject
import java.lang.ref.WeakReference

internal abstract class WeakRefOnPreDrawListener<T : View>(
    weakRef: WeakReference<T>
) : WeakRefObject<T>(weakRef), ViewTreeObserver.OnPreDrawListener {

    abstract fun onPreDraw(t: T): Boolean

    override fun onPreDraw(): Boolean {
        // Without a referent there is no view to hand over, so the frame is cancelled.
        if (!hasRef()) return false
        val viewTreeObserver = weakRef.get()!!.viewTreeObserver
        return if (viewTreeObserver != null && viewTreeObserver.isAlive) {
            viewTreeObserver.removeOnPreDrawListener(this)
            onPreDraw(weakRef.get() ?: return false)
        } else {
            false
        }
    }
}
