/*
 * Works out a size for an image view. It first tries an immediate measurement. If that gives
 * nothing, it suspends until a pre-draw listener on the view tree resumes the coroutine. Equality
 * depends only on the view.
 */
package app.size

import android.view.ViewTreeObserver
import androidx.appcompat.widget.AppCompatImageView
import app.dispatch.LayoutHelpers
import kotlinx.coroutines.suspendCancellableCoroutine

class ViewSizeResolver(
    val view: AppCompatImageView
) : SizeResolver {

    override suspend fun size(): Size2 {
        // A non-null result returns at once and skips the listener entirely.
        LayoutHelpers.measureView(this)?.let { return it }
        return suspendCancellableCoroutine { cont ->
            val viewTreeObserver = view.viewTreeObserver
            // The wrapper holds the continuation and this resolver, so it can resume the caller
            // from the pre-draw callback.
            val preDrawListener = ExtrasWrapper(
                viewTreeObserver = viewTreeObserver,
                continuation = cont,
                owner = this
            )
            viewTreeObserver.addOnPreDrawListener(preDrawListener)
            // On cancellation the listener is taken off the view's current tree observer so it
            // does not stay attached.
            cont.invokeOnCancellation {
                view.viewTreeObserver.removeOnPreDrawListener(preDrawListener)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        return this === other ||
                other is ViewSizeResolver && view == other.view
    }

    override fun hashCode(): Int {
        // Combines only the view's hash with a constant, so it stays consistent with equals, which
        // compares only the view.
        return 31 * view.hashCode() + true.hashCode()
    }
}
