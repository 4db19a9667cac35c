package app.gif.trim

import android.graphics.Bitmap
import app.filter.model.Filter

/** The step of the editor preview applying the project's filter at its [intensity] (0 to 1). */
class FilterLayer : FilterStage {

    @Volatile
    private var filter: Filter? = null

    @Volatile
    var intensity: Float = 1f

    /** Applies [filter] from the next frame on; null applies none. */
    fun setFilter(filter: Filter?) {
        this.filter = filter
    }

    override fun apply(source: Bitmap): Bitmap {
        val filter = filter ?: return source
        val intensity = intensity
        if (intensity <= 0f) return source
        return FilterStage.applyMatrix(source, filter.colorMatrix(intensity))
    }
}
