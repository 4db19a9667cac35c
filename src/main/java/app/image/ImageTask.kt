package app.image

import android.graphics.Bitmap
import app.render.BackgroundRenderer

/**
 * Makes [image], blurred over [blurRadius], [renderer]'s background on the GL thread, in place of
 * any colour or gradient, and rebuilds the renderer for it.
 */
class ImageTask(private val renderer: BackgroundRenderer, private val image: Bitmap, private val blurRadius: Float) : Runnable {
    override fun run() {
        renderer.backgroundColor = null
        renderer.gradientColors = null
        renderer.backgroundBitmap = image
        renderer.sourceWidth = image.width
        renderer.sourceHeight = image.height
        renderer.blurRadius = blurRadius
        if (renderer.pendingTask === this) renderer.pendingTask = null
        renderer.setup()
    }
}
