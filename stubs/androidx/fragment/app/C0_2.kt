// Stand-in for the minified FragmentTransitionImpl of androidx.fragment (internal there): the
// transition framework a fragment transaction uses: the bounds of a view on screen, and playing a
// seeked transition back to its start.
package androidx.fragment.app

import android.graphics.Rect
import android.view.View

abstract class C0_2 {
    /** Sets [outRect] to [view]'s bounds in screen coordinates. */
    fun boundsOnScreen(view: View, outRect: Rect) {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        outRect.set(location[0], location[1], location[0] + view.width, location[1] + view.height)
    }

    /**
     * Plays a seeked transition back to its start, then runs [onStart] (FragmentTransitionImpl.animateToStart);
     * a transition that cannot be seeked is already at its start.
     */
    fun d(controller: Any, onStart: Runnable) {
        if (controller is androidx.transition.TransitionSeekController) controller.animateToStart(onStart)
        else onStart.run()
    }
}
