/*
 * Wraps a bitmap and, on construction, sets that same bitmap's alpha flag from hasAlpha.
 */
package frames

import android.graphics.Bitmap

data class Frame(val image: Bitmap, val hasAlpha: Boolean) {
  init {
    image.setHasAlpha(hasAlpha)
  }
}
