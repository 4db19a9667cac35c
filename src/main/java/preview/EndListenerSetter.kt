/*
 * Installs a mode 0 PreviewAnimationAction as the holder's end callback, so the container is
 * hidden and playback state is reset when the animation ends.
 */
package preview

import android.widget.FrameLayout
import animation.AnimatorCallbacks as AnimationListenerHolder

class EndListenerSetter(
    private val container: FrameLayout,
    private val fragment: SimpleMediaPreviewFragment
) : (AnimationListenerHolder) -> Unit {


    override fun invoke(holder: AnimationListenerHolder) {
        holder.onEndCallback = PreviewAnimationAction(container, fragment,
            0)
    }
}
