package host

import android.view.View

/** Told once the view it waited for has been laid out. */
fun interface LayoutHost {
    fun onLaidOut(view: View)
}
