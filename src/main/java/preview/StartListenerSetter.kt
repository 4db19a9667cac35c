/*
 * Installs a mode 1 PreviewAnimationAction as the holder's start callback, so the container
 * becomes visible and the overlay fades in as the show animation starts.
 */
package preview

import android.widget.FrameLayout
import animation.AnimatorCallbacks as AnimationListenerHolder

class StartListenerSetter(
    private val container: FrameLayout,
    private val fragment: SimpleMediaPreviewFragment
) : (AnimationListenerHolder) -> Unit {

    override fun invoke(listenerHolder: AnimationListenerHolder) {
        listenerHolder.onStartCallback = PreviewAnimationAction(
            container,
            fragment,
            1
        )
    }
}
