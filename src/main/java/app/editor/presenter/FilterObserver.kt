/*
 * Applies the adjustment controller's visual settings to the GIF renderer, with the kind chosen at
 * registration selecting filter, colour adjustments or background. Filter and adjustment changes
 * reset the renderer and request a redraw. Background changes replace the background renderer's
 * pending task with a solid, gradient or blur drawer, or start an image load whose
 * BackgroundCallback applies the result.
 */
package app.editor.presenter

import androidx.lifecycle.Observer
import background.BackgroundData
import app.editor.adjustment.AdjustmentData
import filter.FilterData
import app.filter.model.Filter
import app.gif.trim.AdjustmentFilter
import app.helpers.FilterParser
import app.player.events.FilterAction as SolidColorDrawer
import wellevex.ui.LayoutRunnable as BlurDrawer
import app.dispatch5.DispatchTask as GradientDrawer
import numbers.MathUtil
import org.json.JSONException
import org.json.JSONObject

/** Applies filter, adjustment or background data to the renderer; [kind] selects which one. */
class FilterObserver<T : Any>(
    val adjustmentController: AdjustmentController,
    val kind: Int
) : Observer<T> {

    override fun onChanged(value: T) {
        when (kind) {
            // The last applied JSON is cached on the controller, so an unchanged string is not
            // parsed again; opacity is still applied every time.
            0 -> {
                val controller = adjustmentController
                val filterView = controller.filterView
                val data = value as FilterData
                val json = data.filterData
                var f: Filter? = null
                if (json == null) {
                    filterView.setFilter(null)
                    controller.filterJson = null
                } else {
                    // The cache is updated before parsing, so an invalid string is also remembered
                    // and the same string later leaves the filter cleared without parsing again.
                    if (controller.filterJson != json) {
                        controller.filterJson = json
                        try {
                            f = FilterParser.parse(JSONObject(json))
                        } catch (e: JSONException) {
                            // Invalid JSON leaves the filter cleared.
                        }
                        filterView.setFilter(f)
                    }
                    filterView.intensity = data.opacity
                }
                // The reset runs in every case, including a cleared filter.
                controller.gifRenderer.reset()
                val playerView = controller.playerView
                playerView?.requestRedraw()
            }

            1 -> {
                val data = value as AdjustmentData
                val controller = adjustmentController
                // One AdjustmentFilter is created lazily and added to the pipeline once; later
                // changes only update its fields.
                if (controller.adjustmentFilter == null) {
                    val filter = AdjustmentFilter()
                    controller.adjustmentFilter = filter
                    controller.filterPipeline.addFilter(filter)
                }
                val adjustmentFilter = controller.adjustmentFilter!!
                adjustmentFilter.brightness = data.brightness
                adjustmentFilter.contrast = data.contrast
                adjustmentFilter.saturation = data.saturation
                adjustmentFilter.temperature = data.temperature
                adjustmentFilter.sharpness = data.sharpness
                controller.gifRenderer.reset()
                val playerView2 = controller.playerView
                playerView2?.requestRedraw()
            }

            else -> {
                val controller = adjustmentController
                val view = controller.playerView
                val renderer = controller.gifRenderer
                val data = value as BackgroundData
                val colors = data.colors
                // Colors take precedence over image, then pattern image, then blur. One color gives
                // a solid fill; two or more give a gradient.
                if (colors != null) {
                    if (colors.size == 1) {
                        val color = colors[0]
                        val layer = renderer.backgroundRenderer
                        // The previous pending drawer is withdrawn before the new one is queued;
                        // every background branch below follows this pattern.
                        layer.removeTask(layer.pendingTask)
                        val drawer = SolidColorDrawer(layer, color, 10)
                        layer.pendingTask = drawer
                        layer.addTask(drawer)
                    } else {
                        // The gradient drawer gets every colour, in list order.
                        val colorArray = colors.toIntArray()
                        val layer = renderer.backgroundRenderer
                        layer.removeTask(layer.pendingTask)
                        val drawer = GradientDrawer(24, layer, colorArray)
                        layer.pendingTask = drawer
                        layer.addTask(drawer)
                    }
                    view?.requestRedraw()
                } else {
                    val uri = data.imageUri
                    if (uri != null) {
                        // Image and pattern backgrounds load asynchronously; the callback
                        // applies them, so no redraw happens here.
                        controller.loadImage(uri = uri, onLoaded = BackgroundCallback(controller, data, 0))
                    } else {
                        val color = data.imageResId
                        if (color != null) {
                            // The resource id path uses kind 1 of BackgroundCallback, and the URI
                            // path uses kind 0.
                            controller.loadImage(color = color, onLoaded = BackgroundCallback(controller, data, 1))
                        } else {
                            // Map the 0..1 blur level onto a radius of 1..16.
                            val blurLevel = data.blur
                            val minRadius = 1f
                            // Example: blur 0.2 gives 15 × 0.2 + 1 = 4, and blur 1 gives 16.
                            // Levels above 1 are not capped (2 gives 31), while results below 1
                            // become 1 on the next line.
                            val rounded = MathUtil.round((16 - minRadius) * ((blurLevel - 0.0f) / 1.0f) + minRadius)
                            val radius = if (rounded >= 1) rounded.toFloat() else 1f
                            val layer = renderer.backgroundRenderer
                            layer.removeTask(layer.pendingTask)
                            val drawer = BlurDrawer(layer, radius, 1)
                            layer.pendingTask = drawer
                            layer.addTask(drawer)
                            view?.requestRedraw()
                        }
                    }
                }
            }
        }
    }
}
