package app.gif.trim

import android.opengl.GLES20
import android.opengl.GLSurfaceView
import app.framebuffer.Fbo
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

/**
 * A renderer that draws into its own frame buffer ([framebuffer], the size of its surface). A
 * renderer without [parent] is the root of a GL view: each frame it shows its buffer on the
 * screen. A child is drawn by its parent, which lets it render and then composites it with
 * [drawInto]. Tasks added with [addTask] run on the GL thread before the next frame.
 */
abstract class BaseRenderer : GLSurfaceView.Renderer {
    var parent: BaseRenderer? = null

    /** True once the surface is created and the GL resources are made. */
    var ready: Boolean = false
        private set

    var surfaceWidth: Int = 0
        private set
    var surfaceHeight: Int = 0
        private set

    /** When drawn into a target of another shape, keep the aspect ratio (true) or stretch (false). */
    var fitToSurface: Boolean = true

    /** Whether this renderer's frame is drawn into its target at all. */
    var renderEnabled: Boolean = true

    val framebuffer = Fbo()

    private val tasks = ArrayList<Runnable>()
    private var quad: TextureQuad? = null

    fun addTask(task: Runnable) {
        synchronized(tasks) { tasks.add(task) }
    }

    fun removeTask(task: Runnable?) {
        if (task == null) return
        synchronized(tasks) { tasks.remove(task) }
    }

    private fun runTasks() {
        val pending = synchronized(tasks) { ArrayList(tasks).also { tasks.clear() } }
        pending.forEach { it.run() }
    }

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        framebuffer.release()
        quad?.release()
        quad = TextureQuad()
        ready = true
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        resize(width, height)
    }

    /** Sizes the surface and remakes the frame buffer at that size. */
    open fun resize(width: Int, height: Int) {
        surfaceWidth = width
        surfaceHeight = height
        if (ready && width > 0 && height > 0) framebuffer.setup(width, height)
    }

    override fun onDrawFrame(gl: GL10?) {
        runTasks()
        if (!ready || framebuffer.textureId <= 0) return
        framebuffer.bind()
        GLES20.glClearColor(0f, 0f, 0f, 0f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        draw(framebuffer)
        if (parent == null) {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
            GLES20.glViewport(0, 0, surfaceWidth, surfaceHeight)
            GLES20.glClearColor(0f, 0f, 0f, 1f)
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
            drawInto(null)
        }
    }

    /** Draws this renderer's content into [drawingFbo], which is bound. */
    abstract fun draw(drawingFbo: Fbo)

    /**
     * Draws this renderer's frame into [target] (the screen when null), which is bound: over the
     * whole target, or centred at its own aspect ratio when [fitToSurface].
     */
    fun drawInto(target: Fbo?) {
        if (!renderEnabled) return
        val quad = quad ?: return
        val targetWidth = target?.width ?: surfaceWidth
        val targetHeight = target?.height ?: surfaceHeight
        var scaleX = 1f
        var scaleY = 1f
        if (fitToSurface && targetWidth > 0 && targetHeight > 0 && framebuffer.width > 0 && framebuffer.height > 0) {
            val frameRatio = framebuffer.width.toFloat() / framebuffer.height
            val targetRatio = targetWidth.toFloat() / targetHeight
            if (frameRatio > targetRatio) scaleY = targetRatio / frameRatio else scaleX = frameRatio / targetRatio
        }
        quad.draw(framebuffer.textureId, scaleX, scaleY, false, 0f, 0f, 0f)
    }

    /** Releases the GL resources; the renderer is made ready again by the next surface. */
    open fun destroy() {
        framebuffer.release()
        quad?.release()
        quad = null
        ready = false
    }
}
