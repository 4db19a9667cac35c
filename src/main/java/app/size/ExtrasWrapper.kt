package app.size

import android.view.ViewTreeObserver
import app.dispatch.LayoutHelpers
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * The pre-draw listener a [ViewSizeResolver] waits on: at each pre-draw pass it measures the view
 * and, once a size is known, removes itself and resumes [continuation] with that size.
 */
internal class ExtrasWrapper(
    private val viewTreeObserver: ViewTreeObserver,
    private val continuation: CancellableContinuation<Size2>,
    private val owner: ViewSizeResolver
) : ViewTreeObserver.OnPreDrawListener {

    private var resumed = false

    override fun onPreDraw(): Boolean {
        val size = LayoutHelpers.measureView(owner)
        if (size != null) {
            // The observer captured at registration may have died since; the view's current one
            // then holds the listener.
            if (viewTreeObserver.isAlive) {
                viewTreeObserver.removeOnPreDrawListener(this)
            } else {
                owner.view.viewTreeObserver.removeOnPreDrawListener(this)
            }
            if (!resumed) {
                resumed = true
                continuation.resume(size)
            }
        }
        return true
    }
}
