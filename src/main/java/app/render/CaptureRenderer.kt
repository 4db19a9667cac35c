/*
 * Extends the base capture renderer so each drawn frame hands its framebuffer texture to the
 * background renderer. When captureEnabled is set, the frame is also read back from GL into an
 * upright Bitmap for the StickerCanvasRenderer behind captureListener. updateBitmap() tracks the
 * background bitmap's size and, when it changes, stores a new pending size and resize task under
 * sizeLock. owner and captureListener are both cast to StickerCanvasRenderer through their target.
 */
package app.render

import android.graphics.Bitmap
import android.graphics.Matrix
import android.opengl.GLES20
import android.util.Size
import app.callback.FrameCallback
import app.framebuffer.Fbo
import app.gif.trim.BackgroundTask
import app.gif.trim.BaseCaptureRenderer
import app.media4.MultiCallback
import java.nio.ByteBuffer
import java.nio.ByteOrder

class CaptureRenderer : BaseCaptureRenderer() {
    var owner: FrameCallback? = null

    var captureEnabled: Boolean = false
    var captureListener: MultiCallback? = null
    var lastWidth: Int = 0
    var lastHeight: Int = 0

    override fun currentBitmap(): Bitmap? {
        return backgroundBitmap
    }

    override fun drawWithCapture(selfFbo: Fbo) {
        super.drawWithCapture(selfFbo)
        val renderer = owner
        if (renderer != null) {
            val targetFbo = selfFbo.textureId
            // The cast throws ClassCastException if the owner's target is any other type.
            val canvasRenderer = renderer.target as StickerCanvasRenderer
            val capture = canvasRenderer.captureRenderer
            val width = capture.surfaceWidth
            val height = capture.surfaceHeight
            val backgroundRenderer: BackgroundRenderer = canvasRenderer.backgroundRenderer
            // The queued task carries this frame's texture id and the capture surface size.
            backgroundRenderer.addTask(ResetTask(backgroundRenderer, targetFbo, width, height))
        }

        // Read the rendered frame back into a bitmap when a capture was requested
        if (captureEnabled) {
            // Four bytes per RGBA pixel: a 1080×1920 surface needs 8,294,400 bytes.
            val buffer = ByteBuffer.allocateDirect(surfaceWidth * surfaceHeight * 4)
            buffer.order(ByteOrder.LITTLE_ENDIAN)
            buffer.rewind()
            GLES20.glReadPixels(0, 0, surfaceWidth, surfaceHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer)
            val screenshot = Bitmap.createBitmap(surfaceWidth, surfaceHeight, Bitmap.Config.ARGB_8888)
            buffer.rewind()

            screenshot.copyPixelsFromBuffer(buffer)
            // GL rows start at the bottom of the frame and bitmap rows at the top, so the rows
            // are flipped to give an upright snapshot.
            val upright = Bitmap.createBitmap(screenshot, 0, 0, surfaceWidth, surfaceHeight,
                Matrix().apply { preScale(1f, -1f) }, false)

            captureListener?.let {
                val renderer = it.target as StickerCanvasRenderer
                renderer.snapshotBitmap = upright

                renderer.stickerListener?.onSnapshot(
                    upright, renderer.outputWidth, renderer.outputHeight
                )
            }
        }
        // Cleared after every draw, so one request yields one read-back.
        captureEnabled = false
    }

    override fun updateBitmap(bitmap: Bitmap?) {
        super.updateBitmap(bitmap)

        val width: Int
        val height: Int
        val current = backgroundBitmap
        if (current != null) {
            width = current.width
            height = current.height
        } else {
            // With no bitmap a 1×1 size is used, which keeps the check below satisfied.
            width = 1
            height = 1
        }

        // Only a size change queues work; repeated calls with the same size do nothing.
        if (width != lastWidth || height != lastHeight) {
            require(width > 0 && height > 0) {
                "Width and height must be greater than 0."
            }

            // Size and task are written as a pair under sizeLock.
            synchronized(sizeLock) {
                pendingSize = Size(width, height)
                pendingResize = BackgroundTask(this, width, height)
            }
        }
        lastWidth = width
        lastHeight = height
    }
}
