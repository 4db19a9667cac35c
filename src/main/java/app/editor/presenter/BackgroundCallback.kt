package app.editor.presenter

import background.BackgroundData
import numbers.MathUtil

/**
 * Runs once [controller] has loaded the image of [data]'s background into its
 * [AdjustmentController.backgroundBitmap]: makes it the preview's background and redraws. Kind 0,
 * the picture at [BackgroundData.imageUri], is blurred over a radius of 1 to 16 by the blur level as
 * the frames' blur is; kind 1, the pattern at [BackgroundData.imageResId], is drawn sharp.
 */
class BackgroundCallback(
    private val controller: AdjustmentController,
    private val data: BackgroundData,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        val bitmap = controller.backgroundBitmap ?: return
        val radius = when (kind) {
            0 -> MathUtil.round(15f * data.blur + 1f).coerceAtLeast(1).toFloat()
            else -> 0f
        }
        controller.gifRenderer.setBackgroundImage(bitmap, radius)
        controller.playerView?.requestRedraw()
    }
}
