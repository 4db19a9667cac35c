/*
 * Supplies playback frames from images cached on disk, sizing and transforming each one on
 * request. Construction flattens the container's sources into a list of image ids, skipping
 * unselected images when visibleOnly is set. The range starts out covering the whole list;
 * setRange narrows it, and getFrame indexes from the range start. Range and transform sit under
 * separate locks, so either can change while frames are read.
 */
package app.playback

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.RectF
import app.ui2.BitmapDiskCache
import editor.source.SourceContainer
import numbers.MathUtil

class TransformedFrameSource(
    srcContainer: SourceContainer,
    private val imageCache: BitmapDiskCache,
    private val targetWidth: Int,
    private val targetHeight: Int,
    private val visibleOnly: Boolean,
) : FrameProvider {

    private var startIndex: Int = 0
    var endIndex: Int = 0
        private set
    private var cropRect: RectF = RectF(0f, 0f, 1f, 1f)
    private var rotation: Float = 0f
    private var flipHorizontal: Boolean = false
    private var flipVertical: Boolean = false

    private val transformLock = Any()
    private val indexLock = Any()

    /** The lock the frame range is read and set under. */
    val lock: Any
        get() = indexLock

    private val entries = ArrayList<FrameIndex>().apply {
        for (sourceData in srcContainer.sourceList) {
            for (imageData in sourceData.imageIdList) {
                if (visibleOnly && !sourceData.isImageSelected(imageData.identifier)) continue
                add(FrameIndex(imageData.imageId))
            }
        }
    }

    init {
        // With no entries, entries.size - 1 is -1 and setRange throws, so construction needs at
        // least one frame.
        setRange(0, entries.size - 1)
    }

    /**
     * The range is inclusive: start 2 and end 5 give 4 frames.
     */
    fun getCount(): Int = synchronized(indexLock) { (endIndex - startIndex + 1) }

    fun getStartIndex(): Int = synchronized(indexLock) { (startIndex) }

    fun setTransform(normalizedCropRect: RectF, rotation: Float, flipHorizontal: Boolean, flipVertical: Boolean) {
        synchronized(transformLock) {
            this.cropRect = normalizedCropRect
            this.rotation = rotation
            this.flipHorizontal = flipHorizontal
            this.flipVertical = flipVertical
        }
    }

    fun setRange(startIndex: Int, endIndex: Int) {
        synchronized(indexLock) {
            // Both ends must be valid entry indices and the end must not come before the start, so
            // the range always holds at least one frame.
            if (startIndex !in entries.indices) {
                throw IllegalArgumentException("startIndex($startIndex) is invalid.")
            }
            if (endIndex !in entries.indices || endIndex < startIndex) {
                throw IllegalArgumentException("endIndex($endIndex) is invalid.")
            }
            this.startIndex = startIndex
            this.endIndex = endIndex
        }
    }

    override fun getFrame(index: Int): Bitmap? {
        return try {
            // index counts from the range start: with startIndex 3, index 0 reads entries[3]. An
            // index past the list throws, and the catch turns that into null.
            val frameIndex = synchronized(indexLock) {
                entries[startIndex + index]
            }

            // The cache is keyed by the image id as a string; a missing bitmap gives null.
            val uprightBitmap = imageCache.readBitmap(frameIndex.index.toString()) ?: return null
            synchronized(transformLock) {
                val bitmapWarped = uprightBitmap.warp()
                // Each step may return its input unchanged, so an input is recycled only when a
                // new bitmap replaced it. The final bitmap goes to the caller unrecycled.
                if (uprightBitmap != bitmapWarped) uprightBitmap.recycle()
                val bitmap = bitmapWarped.applyCropRotate()
                if (bitmapWarped != bitmap) bitmapWarped.recycle()
                bitmap
            }
        } catch (e: Exception) {
            null
        }
    }

    fun Bitmap.applyCropRotate(): Bitmap {
        // A crop spanning full width and height is skipped. Otherwise the normalized edges are
        // scaled to pixels; for example, left 0.25 on a 400-wide bitmap gives x 100.
        val cropped = if (cropRect.width() != 1f || cropRect.height() != 1f) {
            val rect = Rect(
                MathUtil.round(cropRect.left * width),
                MathUtil.round(cropRect.top * height),
                MathUtil.round(cropRect.right * width),
                MathUtil.round(cropRect.bottom * height),
            )
            Bitmap.createBitmap(this, rect.left, rect.top, rect.width(), rect.height())
        } else {
            this
        }
        if (rotation == 0f && !flipHorizontal && !flipVertical) {
            return cropped
        }
        // The rotation is set first and the flips are applied after it, as a scale of -1 on each
        // flipped axis.
        val matrix = Matrix().apply {
            setRotate(rotation)
            postScale(if (flipHorizontal) -1f else 1f, if (flipVertical) -1f else 1f)
        }
        return Bitmap.createBitmap(cropped, 0, 0, cropped.width, cropped.height, matrix, false)
    }

    fun Bitmap.warp(): Bitmap {
        // A bitmap already at the target size is returned as it is, so getFrame does not recycle
        // it.
        if (width == targetWidth && height == targetHeight) return this
        return Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888).let {
            val sourceRect = RectF(0f, 0f, width.toFloat(), height.toFloat())
            val targetRect = RectF(0f, 0f, it.width.toFloat(), it.height.toFloat())
            // Fit the source into the target keeping its aspect ratio, centered
            val ratio = sourceRect.width() / sourceRect.height()
            val fitWidth: Float
            val fitHeight: Float
            // A source relatively wider than the target fills the target's width; otherwise it
            // fills the height. For example, 400x200 into 300x300 has ratio 2 > 1, so it fits to
            // 300x150 with its top at 75.
            if (ratio > targetRect.width() / targetRect.height()) {
                fitWidth = targetRect.width()
                fitHeight = 1f / ratio * fitWidth
            } else {
                fitHeight = targetRect.height()
                fitWidth = fitHeight * ratio
            }
            val left = targetRect.centerX() - fitWidth / 2f
            val top = targetRect.centerY() - fitHeight / 2f
            val fitRect = RectF(left, top, fitWidth + left, fitHeight + top)
            Canvas(it).apply {
                // Clears the new bitmap so the bands outside the fitted rect stay transparent.
                drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                drawBitmap(this@warp, null, fitRect, null)
            }
            it
        }
    }
}
