package transition

import target.ImageTarget

/**
 * How a newly loaded image comes into view: [applyBitmap] shows [current] in [target] (with an
 * animation or not) and answers true, or answers false so that the target sets it plainly itself.
 */
interface ImageTransition {
    fun applyBitmap(current: Any?, target: ImageTarget): Boolean
}
