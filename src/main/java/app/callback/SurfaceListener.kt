package app.callback

import android.view.Surface

/** One user of a shared surface: its [holder] is handed the surface, or null when it goes away. */
class SurfaceListener(@JvmField val holder: SurfaceSink) {
    /** Draws into a surface, or stops with null. */
    fun interface SurfaceSink {
        fun setSurface(surface: Surface?)
    }
}
