package indicators

import android.graphics.drawable.Drawable

/** An indicator that fades its [overlay] in and out; [fadeLevel] is how far, from 0 to 1. */
class FadeIndicator(@JvmField val overlay: Drawable) {
    @JvmField
    var fadeLevel: Float = 0f
}
