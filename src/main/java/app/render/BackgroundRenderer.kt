/*
 * Paints the backdrop of a frame in one of three modes: a solid colour, a vertical gradient, or a
 * texture drawn through EditHost with a blur radius. setup() first releases every sub-renderer and
 * the loaded texture. It then builds only the renderer for the first mode whose input is set,
 * checking colour, then gradient, then bitmap. draw() runs whichever sub-renderer is non-null, and
 * resize() sets that one up again at the new size. The bitmap path draws textureId, or the
 * fallback texture and size when textureId is -1.
 */
package app.render

import android.graphics.Bitmap
import android.graphics.Color
import app.framebuffer.Fbo
import app.gif.trim.BaseRenderer
import app.util.GlUtils
import picker.gl.EditOption
import picker.gl.Mode
import picker.gl.ShaderProgram

class BackgroundRenderer: BaseRenderer() {

    /**
     * Checked first in setup(); when it is set, the gradient and bitmap inputs are ignored.
     */
    var backgroundColor: Int? = null
    var gradientColors: IntArray? = null
    var backgroundBitmap: Bitmap? = null
    /**
     * Holds the texture loaded from backgroundBitmap; release() sets it to -1, which draw() treats
     * as no texture and swaps in the fallback fields.
     */
    var textureId: Int = 0
    var sourceWidth: Int = 0
    var sourceHeight: Int = 0
    var fallbackTextureId: Int = 0
    var fallbackWidth: Int = 0
    var fallbackHeight: Int = 0
    /**
     * Truncated to Int when handed to EditHost, so 2.9 becomes 2.
     */
    var blurRadius: Float = 0f
    var colorShaderRenderer: ShaderProgram? = null
    var gradientRenderer: EditOption? = null
    var bitmapRenderer: EditHost? = null

    /**
     * Last task queued on this renderer, kept so the owner can remove it before queuing a
     * replacement.
     */
    var pendingTask: Runnable? = null

    fun setup() {
        this.release()

        val backgroundColor = this.backgroundColor
        if (backgroundColor != null) {
            Color.alpha(backgroundColor)
            // Channels are scaled to 0..1: for 0xFF336699, r = 51/255 = 0.2, g = 102/255 = 0.4, b
            // = 153/255 = 0.6.
            val r = Color.red(backgroundColor) / 255f
            val g = Color.green(backgroundColor) / 255f
            val b = Color.blue(backgroundColor) / 255f

            val colorRenderer = ShaderProgram(
                "vShader_en_\u00de\u00f1\u00f1\u00ef\u00e6\u00df\u00f2\u00f1\u00e2W\u00e5\u00e6\u00e4\u00e5\u00edW\u00f3\u00e2\u00e0lW\u00de\u00cd\u00ec\u00f0\u00e6\u00f1\u00e6\u00ec\u00ebs\u00f3\u00ec\u00e6\u00e1W\u00ea\u00de\u00e6\u00eb=aW\u00f8\u00e4\u00e9\u00dc\u00cd\u00ec\u00f0\u00e6\u00f1\u00e6\u00ec\u00ebWuW\u00de\u00cd\u00ec\u00f0\u00e6\u00f1\u00e6\u00ec\u00ebs\u00fa",
                "fShader_en_\u00ed\u00ef\u00e2\u00e0\u00e6\u00f0\u00e6\u00ec\u00ebW\u00ea\u00e2\u00e1\u00e6\u00f2\u00ea\u00edW\u00e3\u00e9\u00ec\u00de\u00f1s\u00f2\u00eb\u00e6\u00e3\u00ec\u00ef\u00eaW\u00f3\u00e2\u00e0kW\u00e0\u00ec\u00e9\u00ec\u00efs\u00f3\u00ec\u00e6\u00e1W\u00ea\u00de\u00e6\u00eb=aW\u00f8\u00e4\u00e9\u00dc\u00c3\u00ef\u00de\u00e4\u00c0\u00ec\u00e9\u00ec\u00efWuW\u00f3\u00e2\u00e0l=\u00e0\u00ec\u00e9\u00ec\u00efdifhas\u00fa"
            )
            colorRenderer.color = floatArrayOf(0f, 0f, 0f)
            colorRenderer.setup()
            colorRenderer.viewportHeight = surfaceHeight
            colorRenderer.viewportWidth = surfaceWidth
            colorRenderer.color = floatArrayOf(r, g, b)
            this.colorShaderRenderer = colorRenderer
            return
        }
        val gradientColors = this.gradientColors
        if (gradientColors != null) {
            val gradientRenderer = EditOption()
            gradientRenderer.setup()
            gradientRenderer.resize(surfaceWidth, surfaceHeight)
            gradientRenderer.orientation = Mode.TOP_BOTTOM
            gradientRenderer.colors = gradientColors
            gradientRenderer.currentOrientation = null
            gradientRenderer.startX = 0f
            gradientRenderer.startY = 0f
            gradientRenderer.endX = 0f
            gradientRenderer.endY = 0f
            // The gradient axis ends at the gradient's own height, so the colours run from the top
            // edge to the bottom edge.
            gradientRenderer.endY = gradientRenderer.size.height.toFloat()
            gradientRenderer.currentColors = gradientRenderer.colors
            gradientRenderer.currentOrientation = gradientRenderer.orientation
            this.gradientRenderer = gradientRenderer
            return
        }
        val backgroundBitmap = this.backgroundBitmap
        // A null or recycled bitmap leaves textureId at the -1 set by release() above, so draw()
        // uses the fallback texture.
        if (backgroundBitmap != null && !backgroundBitmap.isRecycled) {
            textureId = GlUtils.loadTexture(textureId, backgroundBitmap)
        }
        // Built even when no bitmap loaded, so the fallback texture still has a renderer to draw
        // through.
        val bitmapRenderer = EditHost(this@BackgroundRenderer, blurRadius.toInt())
        bitmapRenderer.setup()
        bitmapRenderer.resize(surfaceWidth, surfaceHeight)
        this.bitmapRenderer = bitmapRenderer
    }

    fun release() {
        colorShaderRenderer?.releaseResources()
        colorShaderRenderer = null

        gradientRenderer?.releaseResources()
        gradientRenderer = null

        bitmapRenderer?.releaseResources()
        bitmapRenderer = null

        android.support.v4.media.session.a_2.f(textureId)
        textureId = -1
    }

    override fun draw(drawingFbo: Fbo) {
        colorShaderRenderer?.let {
            it.draw(-1, drawingFbo)
        }
        gradientRenderer?.let {
            it.draw(-1, drawingFbo)
        }
        bitmapRenderer?.let {
            var textureId = textureId
            val sourceWidth: Float
            val sourceHeight: Int
            if (textureId != -1) {
                sourceWidth = this.sourceWidth.toFloat()
                sourceHeight = this.sourceHeight
            } else {
                textureId = fallbackTextureId
                sourceWidth = fallbackWidth.toFloat()
                sourceHeight = fallbackHeight
            }

            // Example: a 1920×1080 source gives 1920f / 1080 ≈ 1.78; scale is reset to 1 on every
            // frame.
            val aspectRatio = sourceWidth / sourceHeight
            it.transform.aspectRatio = aspectRatio
            it.transform.scale = 1f
            it.draw(textureId, drawingFbo)
        }
    }

    override fun destroy() {
        super.destroy()
        // Runs after the base teardown and frees the sub-renderers and the texture.
        release()
    }

    override fun resize(width: Int, height: Int) {
        super.resize(width, height)

        // Each existing sub-renderer is set up again before taking the new size; right after
        // setup() only one of the three is non-null.
        colorShaderRenderer?.let {
            it.setup()
            it.viewportHeight = height
            it.viewportWidth = width
        }
        gradientRenderer?.let {
            it.setup()
            it.resize(width, height)
        }
        bitmapRenderer?.let {
            it.setup()
            it.resize(width, height)
        }
    }
}
