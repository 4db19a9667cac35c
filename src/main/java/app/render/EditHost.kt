package app.render

import app.framebuffer.Fbo
import app.gif.trim.TextureQuad

/**
 * Draws a background texture of [owner] so that it fills the target, centred and cropped at the
 * texture's [Transform.aspectRatio] and enlarged by [Transform.scale], blurred over [blurRadius]
 * texels. The owner's own bitmap texture is stored top row first and drawn flipped; any other
 * texture (the fallback frame) is drawn as it is.
 */
class EditHost(private val owner: BackgroundRenderer, private val blurRadius: Int) {
    /** How the texture is placed: its width over its height, and the zoom over the fill size. */
    class Transform {
        var aspectRatio: Float = 1f
        var scale: Float = 1f
    }

    val transform = Transform()
    private var quad: TextureQuad? = null
    private var viewportWidth = 0
    private var viewportHeight = 0

    /** (Re)makes the GL program; on the GL thread. */
    fun setup() {
        quad?.release()
        quad = TextureQuad()
    }

    fun resize(width: Int, height: Int) {
        viewportWidth = width
        viewportHeight = height
    }

    fun draw(textureId: Int, fbo: Fbo) {
        val quad = quad ?: return
        val aspect = transform.aspectRatio
        if (viewportWidth <= 0 || viewportHeight <= 0 || !aspect.isFinite() || aspect <= 0f) return
        fbo.bind()
        val viewportAspect = viewportWidth.toFloat() / viewportHeight
        var scaleX = 1f
        var scaleY = 1f
        if (aspect > viewportAspect) scaleX = aspect / viewportAspect else scaleY = viewportAspect / aspect
        val ownBitmap = textureId == owner.textureId
        val sourceWidth = if (ownBitmap) owner.sourceWidth else owner.fallbackWidth
        val sourceHeight = if (ownBitmap) owner.sourceHeight else owner.fallbackHeight
        quad.draw(
            textureId,
            scaleX * transform.scale,
            scaleY * transform.scale,
            ownBitmap,
            blurRadius.toFloat(),
            if (sourceWidth > 0) 1f / sourceWidth else 0f,
            if (sourceHeight > 0) 1f / sourceHeight else 0f
        )
    }

    fun releaseResources() {
        quad?.release()
        quad = null
    }
}
