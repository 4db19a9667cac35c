/*
 * Composes a frame from an ordered list of child renderers. A capture renderer and a background
 * renderer are added at construction, and one sticker layer is added when the first sticker
 * arrives. Every access to the list is synchronized on renderers, and children that are not ready
 * are initialised on demand with the GL handle and config saved in onSurfaceCreated. Background
 * images, resets and removals are posted as tasks rather than applied at once. A removed child has
 * its parent cleared so addChild would accept it again.
 */
package app.render

import app.sticker.TrimmerIconSticker
import app.gif.trim.BaseRenderer
import app.gif.trim.ExportTask
import android.graphics.Bitmap
import android.graphics.Canvas
import app.callback.FrameCallback
import app.framebuffer.Fbo
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10
import wellevex.ui.LayoutRunnable
import app.dispatch5.DispatchTask
import app.media4.MultiCallback
import com.talletia.cloudgyf.ui.adapter.ResetValueTask
import stickers.CanvasEffect
import app.image.ImageTask
import app.texture.CallHolder

class StickerCanvasRenderer(canvasSticker: CanvasEffect) : BaseRenderer() {

    /**
     * Drawn in list order, so the capture renderer runs first, the background second and the
     * sticker layer after both.
     */
    val renderers: MutableList<BaseRenderer> = mutableListOf()
    /**
     * Saved so that children added after the surface exists can still be initialised in draw() or
     * resize().
     */
    var gl: GL10? = null
    var eglConfig: EGLConfig? = null

    val captureRenderer: CaptureRenderer
    val backgroundRenderer: BackgroundRenderer
    var canvasEffect: CanvasEffect = canvasSticker

    var stickerListener: DraftRecord? = null
    var textureSource: CallHolder? = null
    val stickers: MutableList<TrimmerIconSticker> = mutableListOf()
    var currentStickerRenderer: OnImageLoadingListener? = null

    var canvas: Canvas? = null
    var snapshotBitmap: Bitmap? = null
    var outputBitmap: Bitmap? = null

    var outputWidth: Int = 0
    var outputHeight: Int = 0

    init {
        // -1 never matches a real size, so CaptureRenderer.updateBitmap queues a resize on its
        // first call.
        captureRenderer = CaptureRenderer().apply {
            lastWidth = -1
            lastHeight = -1
        }

        backgroundRenderer = BackgroundRenderer().apply {
            // -1 marks both textures as not loaded for BackgroundRenderer.draw.
            textureId = -1
            fallbackTextureId = -1
            blurRadius = 1f
            // Same remove-then-queue pattern that setBackgroundImage uses.
            removeTask(pendingTask)
            pendingTask = LayoutRunnable(this, 1.0f, 1).also { addTask(it) }
        }

        captureRenderer.fitToSurface = false
        captureRenderer.renderEnabled = false
        addChild(captureRenderer)
        addChild(backgroundRenderer)

        // Both callbacks are built around this renderer, and CaptureRenderer casts their targets
        // back to StickerCanvasRenderer.
        captureRenderer.addTask(
            DispatchTask(
                25, captureRenderer,
                FrameCallback(22, this)
            )
        )
        captureRenderer.addTask(
            DispatchTask(
                26, captureRenderer,
                MultiCallback(23, this)
            )
        )
    }

    fun addChild(glRenderer: BaseRenderer) {
        synchronized(renderers) {
            val parent = glRenderer.parent
            // Throws IllegalArgumentException for any renderer already attached, including one
            // attached here.
            require(parent == null) { "Renderer has a parent already." }
            require(parent != this) { "A Renderer can't be it's own parent." }

            glRenderer.parent = this
            renderers.add(glRenderer)
        }
    }

    override fun draw(drawingFbo: Fbo) {
        synchronized(renderers) {
            renderers.forEach { renderer ->
                if (!renderer.ready) {
                    renderer.onSurfaceCreated(gl, eglConfig)
                    renderer.onSurfaceChanged(gl, surfaceWidth, surfaceHeight)
                }
                renderer.onDrawFrame(gl)
                // drawingFbo is rebound after each child's onDrawFrame, so drawInto writes to it
                // whatever that call left bound. It is bound again after the loop, so the caller
                // gets it bound.
                drawingFbo.bind()
                renderer.drawInto(drawingFbo)
            }
        }
        drawingFbo.bind()
    }

    override fun onSurfaceCreated(gl: GL10?, eglConfig: EGLConfig?) {
        super.onSurfaceCreated(gl, eglConfig)
        this.gl = gl
        this.eglConfig = eglConfig
        synchronized(renderers) {
            renderers.forEach {
                it.onSurfaceCreated(gl, eglConfig)
            }
        }
    }

    override fun destroy() {
        super.destroy()
        synchronized(renderers) {
            renderers.forEach {
                // Children stay in the list; each gets an ExportTask with argument 1, while
                // removing a layer uses 0.
                addTask(ExportTask(it, 1))
            }
        }
    }

    override fun resize(width: Int, height: Int) {
        super.resize(width, height)
        synchronized(renderers) {
            renderers.forEach { renderer ->
                if (!renderer.ready) {
                    // Late children get onSurfaceCreated before the size change.
                    renderer.onSurfaceCreated(gl, eglConfig)
                }
                renderer.onSurfaceChanged(gl, width, height)
            }
        }
    }

    fun addSticker(sticker: TrimmerIconSticker) {
        stickers.add(sticker)

        // One layer serves all stickers: it is created and attached only when none exists.
        currentStickerRenderer ?: let {
            OnImageLoadingListener(this).also { renderer ->
                currentStickerRenderer = renderer
                addChild(renderer)
            }
        }
    }

    fun removeCurrentSticker() {
        // Acts only once the sticker list is empty; nothing here removes from stickers, so the
        // layer stays while any sticker remains.
        if (stickers.isEmpty()) {
            currentStickerRenderer?.let { renderer ->
                synchronized(renderers) {
                    // A false result means the layer was already detached, so no second ExportTask
                    // is queued.
                    if (renderers.remove(renderer)) {
                        renderer.parent = null
                        addTask(ExportTask(renderer, 0))
                    }
                }
            }
            currentStickerRenderer = null
        }
    }

    fun reset() {
        captureRenderer.addTask(
            ResetValueTask(23, captureRenderer)
        )
    }

    fun setBackgroundImage(image: Bitmap, blurRadius: Float) {
        // Dropping the previous pending task, if it is still queued, means only the newest image
        // is loaded.
        backgroundRenderer.removeTask(backgroundRenderer.pendingTask)
        backgroundRenderer.pendingTask = ImageTask(backgroundRenderer, image, blurRadius).also {
            backgroundRenderer.addTask(it)
        }
    }

    /** The canvas sticker the renderer draws under the others (its canvas effect). */
    var canvasSticker: CanvasEffect
        get() = canvasEffect
        set(value) {
            canvasEffect = value
        }

    /** Takes [layer] out of the renderers drawn, if it is one of them. */
    fun removeLayer(layer: OnImageLoadingListener?) {
        if (layer == null) return
        synchronized(renderers) {
            if (renderers.remove(layer)) {
                layer.parent = null
                addTask(ExportTask(layer, 0))
            }
        }
        // The current layer is cleared even if it was no longer in the list, so addSticker will
        // build a new one.
        if (currentStickerRenderer === layer) currentStickerRenderer = null
    }
}
