package app.gif.trim

import android.graphics.Bitmap

/**
 * The steps the editor preview's frames pass through before they are drawn, in the order they
 * were added (the project's filter, then its adjustments). Steps are added on the main thread and
 * applied on the GL thread.
 */
class FilterPipeline {

    private val stages = ArrayList<FilterStage>()

    fun addFilter(stage: FilterStage) {
        synchronized(stages) { stages.add(stage) }
    }

    /**
     * [source] through every step in turn: [source] itself when no step changes it, else a new
     * bitmap (the in-between ones are recycled).
     */
    fun apply(source: Bitmap): Bitmap {
        val steps = synchronized(stages) { ArrayList(stages) }
        var current = source
        for (stage in steps) {
            val next = stage.apply(current)
            if (next !== current && current !== source) current.recycle()
            current = next
        }
        return current
    }
}
