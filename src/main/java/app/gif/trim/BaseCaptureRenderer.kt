package app.gif.trim

import android.graphics.Bitmap
import android.util.Size
import app.framebuffer.Fbo
import app.util.GlUtils
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

/**
 * A renderer whose content is one bitmap ([currentBitmap]), drawn over its whole buffer. A new
 * bitmap is uploaded on the GL thread at the next frame; a resize asked for from another thread
 * ([pendingResize], set under [sizeLock]) runs before that frame.
 */
abstract class BaseCaptureRenderer : BaseRenderer() {
    var backgroundBitmap: Bitmap? = null

    /** The steps a new bitmap passes through before it is uploaded (the editor's filter), if any. */
    var filterPipeline: FilterPipeline? = null

    val sizeLock = Any()
    var pendingSize: Size? = null
    var pendingResize: Runnable? = null

    private var bitmapTextureId = -1
    private var uploadedBitmap: Bitmap? = null
    private var quad: TextureQuad? = null

    open fun currentBitmap(): Bitmap? = backgroundBitmap

    /** Sets the bitmap to draw from the next frame on. */
    open fun updateBitmap(bitmap: Bitmap?) {
        backgroundBitmap = bitmap
    }

    /** Has the current bitmap uploaded again at the next draw, as its pixels changed in place. */
    protected fun invalidateBitmap() {
        uploadedBitmap = null
    }

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        super.onSurfaceCreated(gl, config)
        quad?.release()
        quad = TextureQuad()
        bitmapTextureId = -1
        uploadedBitmap = null
    }

    override fun onDrawFrame(gl: GL10?) {
        val resize = synchronized(sizeLock) { pendingResize.also { pendingResize = null } }
        resize?.run()
        super.onDrawFrame(gl)
    }

    final override fun draw(drawingFbo: Fbo) {
        drawWithCapture(drawingFbo)
    }

    /** Draws the current bitmap into [selfFbo], uploading it first when it changed. */
    open fun drawWithCapture(selfFbo: Fbo) {
        val bitmap = currentBitmap()
        if (bitmap == null || bitmap.isRecycled) return
        if (bitmap !== uploadedBitmap || bitmapTextureId <= 0) {
            val shown = filterPipeline?.apply(bitmap) ?: bitmap
            bitmapTextureId = GlUtils.loadTexture(bitmapTextureId, shown)
            if (shown !== bitmap) shown.recycle()
            uploadedBitmap = bitmap
        }
        quad?.draw(bitmapTextureId, 1f, 1f, true, 0f, 0f, 0f)
    }

    override fun destroy() {
        GlUtils.deleteTexture(bitmapTextureId)
        bitmapTextureId = -1
        uploadedBitmap = null
        quad?.release()
        quad = null
        super.destroy()
    }
}
