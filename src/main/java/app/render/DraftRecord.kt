package app.render

import android.graphics.Bitmap

/**
 * Told when the sticker canvas has captured a frame: the captured [bitmap] and the output size
 * the canvas renders at.
 */
fun interface DraftRecord {
    fun onSnapshot(bitmap: Bitmap, width: Int, height: Int)
}
