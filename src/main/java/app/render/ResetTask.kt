package app.render

/**
 * Makes the captured frame (texture [textureId], [width] x [height]) [renderer]'s fallback
 * background, shown while no background bitmap is loaded.
 */
class ResetTask(
    private val renderer: BackgroundRenderer,
    private val textureId: Int,
    private val width: Int,
    private val height: Int
) : Runnable {
    override fun run() {
        renderer.fallbackTextureId = textureId
        renderer.fallbackWidth = width
        renderer.fallbackHeight = height
    }
}
