// Members of Media3's DefaultTimeBar that AnimatorUpdateDispatcher (kind 0, the scrubber's grow
// and shrink animation) reaches under the names ScrubberView, scrubberScale and bounds: the time
// bar's private scrubber scale and seek bounds, reached by reflection.
package app.dispatch2

import android.graphics.Rect
import androidx.media3.ui.DefaultTimeBar

/** The time bar whose scrubber grows while it is dragged and shrinks when it is let go. */
typealias ScrubberView = DefaultTimeBar

private val scrubberScaleField =
    DefaultTimeBar::class.java.getDeclaredField("scrubberScale").apply { isAccessible = true }
private val seekBoundsField =
    DefaultTimeBar::class.java.getDeclaredField("seekBounds").apply { isAccessible = true }

/** The scrubber's size as a fraction of its full size. */
internal var DefaultTimeBar.scrubberScale: Float
    get() = scrubberScaleField.getFloat(this)
    set(value) = scrubberScaleField.setFloat(this, value)

/** The area the seek line and its scrubber are drawn in. */
internal val DefaultTimeBar.bounds: Rect
    get() = seekBoundsField.get(this) as Rect
