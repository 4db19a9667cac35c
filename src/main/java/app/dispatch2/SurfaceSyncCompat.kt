package app.dispatch2

import android.window.SurfaceSyncGroup

/** Makes the sync groups that tie a window's next frame to other surfaces' frames. */
object SurfaceSyncCompat {
    @JvmStatic
    fun newSyncGroup(): SurfaceSyncGroup = SurfaceSyncGroup("DispatchRunnable")
}
