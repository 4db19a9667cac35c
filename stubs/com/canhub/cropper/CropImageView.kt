// Stand-in for com.canhub.cropper.CropImageView (Android Image Cropper, not served): an image view
// holding a crop window over its bitmap, kept to an aspect ratio when one is set, with the image's
// rotation and flips shown on the view.
package com.canhub.cropper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class CropImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {

    private var bitmapWidth = 0
    private var bitmapHeight = 0
    private var fixedRatio: Float? = null
    private var window: Rect? = null

    /** The width-to-height ratio the crop window keeps, or null when it is free. */
    val aspectRatio: Float?
        get() = fixedRatio

    /** The crop window in the bitmap's pixels; null until a bitmap is set. */
    val cropRect: Rect?
        get() = window?.let { Rect(it) }

    /** The image's rotation in degrees, 0 until 359. */
    var rotatedDegrees: Int = 0
        private set

    var isFlippedHorizontally: Boolean = false
        set(value) {
            field = value
            applyOrientation()
        }

    var isFlippedVertically: Boolean = false
        set(value) {
            field = value
            applyOrientation()
        }

    override fun setImageBitmap(bm: Bitmap?) {
        super.setImageBitmap(bm)
        bitmapWidth = bm?.width ?: 0
        bitmapHeight = bm?.height ?: 0
        window = if (bm == null) null else fitWindow()
    }

    /** Keeps the crop window to [ratio] (width / height), or frees it with null. */
    fun setAspectRatio(ratio: Float?) {
        fixedRatio = ratio
        if (window != null) window = fitWindow()
    }

    /** Turns the image by [degrees] more. */
    fun rotateImage(degrees: Int) {
        rotatedDegrees = ((rotatedDegrees + degrees) % 360 + 360) % 360
        applyOrientation()
    }

    /** The largest window of the set ratio centred on the bitmap, or all of it. */
    private fun fitWindow(): Rect {
        val ratio = fixedRatio
        if (ratio == null || ratio <= 0f || bitmapHeight == 0) return Rect(0, 0, bitmapWidth, bitmapHeight)
        var width = bitmapWidth
        var height = Math.round(width / ratio)
        if (height > bitmapHeight) {
            height = bitmapHeight
            width = Math.round(height * ratio)
        }
        val left = (bitmapWidth - width) / 2
        val top = (bitmapHeight - height) / 2
        return Rect(left, top, left + width, top + height)
    }

    private fun applyOrientation() {
        rotation = rotatedDegrees.toFloat()
        scaleX = if (isFlippedHorizontally) -1f else 1f
        scaleY = if (isFlippedVertically) -1f else 1f
    }
}
