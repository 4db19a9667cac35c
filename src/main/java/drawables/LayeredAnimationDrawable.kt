package drawables

import android.animation.ValueAnimator
import android.graphics.drawable.Drawable

/** Whether an animation's layers draw off the main thread. */
enum class AsyncMode { AUTOMATIC, ENABLED, DISABLED }

/** The mode used where a drawable sets none. */
object AnimationDefaults {
    @JvmStatic
    var asyncMode: AsyncMode = AsyncMode.AUTOMATIC
}

/** A layer tree drawn at a progress from 0 to 1. */
fun interface ProgressLayer {
    fun setProgress(progress: Float)
}

/** The animator of a layered animation: its progress regardless of the play direction. */
class ProgressAnimator : ValueAnimator() {
    fun absoluteValue(): Float = animatedFraction
}

/**
 * A drawable that plays a layered animation: each animator update sets the layers' progress, or,
 * in async mode, asks for a redraw that reads it.
 */
abstract class LayeredAnimationDrawable : Drawable() {
    var asyncMode: AsyncMode? = null

    var rootLayer: ProgressLayer? = null

    val animator = ProgressAnimator()
}
