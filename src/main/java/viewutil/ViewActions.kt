package viewutil

import android.view.View

/** Runs work on a view's next layout pass. */
object ViewActions {
    /** Runs [task] once [view] has been laid out: at once if it is laid out and not waiting for layout. */
    @JvmStatic
    fun schedule(view: View, task: Runnable) {
        if (view.isLaidOut && !view.isLayoutRequested) {
            task.run()
        } else {
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) {
                    v.removeOnLayoutChangeListener(this)
                    task.run()
                }
            })
        }
    }
}
