// Stand-in for the minified end action of androidx.fragment's transition effect (TransitionEffect's
// animate-to-start callback): once back at the start, each fragment view takes its final state
// (Operation.State.applyState: removed from the container, or shown with its visibility).
package androidx.fragment.app

import android.view.ViewGroup

class l(private val effect: m_2, private val container: ViewGroup) : Runnable {
    override fun run() {
        for (state in effect.finalStates) {
            val view = state.fragment.view ?: continue
            if (state.visibility == m_2.REMOVED) (view.parent as? ViewGroup)?.removeView(view)
            else {
                if (view.parent == null) container.addView(view)
                view.visibility = state.visibility
            }
        }
    }
}
