package app.surface

import android.graphics.SurfaceTexture
import android.view.Surface
import app.callback.SurfaceListener
import java.util.concurrent.CopyOnWriteArrayList

/** Owns a surface made from a texture and the [listeners] that draw into it. */
class SurfaceHost {
    @JvmField var texture: SurfaceTexture? = null
    @JvmField var surface: Surface? = null
    @JvmField val listeners = CopyOnWriteArrayList<SurfaceListener>()
}
