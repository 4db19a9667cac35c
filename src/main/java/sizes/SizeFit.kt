package sizes

import android.util.Size
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * The largest size with this size's aspect ratio that fits within [bounds], scaling up or down;
 * e.g. 1920x1080 within 960x960 gives 960x540. Neither edge drops below 1.
 */
fun Size.scaleToFit(bounds: Size): Size {
    val scale = min(bounds.width.toFloat() / width, bounds.height.toFloat() / height)
    return Size(max(1, (width * scale).roundToInt()), max(1, (height * scale).roundToInt()))
}
