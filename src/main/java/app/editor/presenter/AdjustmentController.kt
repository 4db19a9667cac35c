package app.editor.presenter

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import app.base.BasePresenter
import app.gif.trim.AdjustmentFilter
import app.gif.trim.FilterLayer
import app.gif.trim.FilterPipeline
import app.livedata.LiveDataObserver
import app.render.StickerCanvasRenderer
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.galdafen.droid.gifmaker.editPage.EditorViewModel
import com.galdafen.droid.gifmaker.editPage.imagePlayer.view.ImagePlayerView

/**
 * The part of the editor preview that follows the project's filter, adjustment and background:
 * it observes those three kinds of project data (the [EditorPresenter] observes the others) and
 * applies them to [gifRenderer] through [FilterObserver]s, loading background images for it.
 */
class AdjustmentController(
    val context: Context,
    lifecycleOwner: LifecycleOwner,
    val gifRenderer: StickerCanvasRenderer,
    val viewModel: EditorViewModel,
    val playerView: ImagePlayerView?,
) : BasePresenter(lifecycleOwner) {

    /** The last background image loaded, until the presenter is cleared. */
    var backgroundBitmap: Bitmap? = null

    /** The target of the background image load in flight or done, until the presenter is cleared. */
    var backgroundTarget: ImageTarget? = null

    /** The JSON text of the filter applied now, null for none. */
    var filterJson: String? = null

    init {
        observe(LiveDataObserver(viewModel.filter, FilterObserver(this, 0)))
        observe(LiveDataObserver(viewModel.adjustment, FilterObserver(this, 1)))
        observe(LiveDataObserver(viewModel.background, FilterObserver(this, 2)))
    }

    /**
     * Loads the background image from [uri], or else from the drawable resource [color], into
     * [backgroundBitmap], then calls [onLoaded]; a load still in flight is cleared first.
     */
    fun loadImage(uri: Uri? = null, color: Int? = null, onLoaded: () -> Unit) {
        val glide = Glide.with(context)
        backgroundTarget?.let { glide.clear(it) }
        val target = ImageTarget(0, this, onLoaded)
        backgroundTarget = target
        @Suppress("UNCHECKED_CAST")
        glide.asBitmap().load(uri ?: color).into(target as Target<Bitmap>)
    }

    /** The steps the preview's frames pass through: [filterView] first, then [adjustmentFilter]. */
    val filterPipeline: FilterPipeline = FilterPipeline().also { gifRenderer.captureRenderer.filterPipeline = it }

    /** The step applying the project's filter. */
    val filterView: FilterLayer = FilterLayer().also { filterPipeline.addFilter(it) }

    /** The step applying the project's adjustments, once the first of them has arrived. */
    var adjustmentFilter: AdjustmentFilter? = null
}
