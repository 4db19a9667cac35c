// Stand-in for Media3's device description (androidx.media3.common.util.Util.DEVICE_DEBUG_INFO)
// under another name.
package app.media

import androidx.media3.common.util.Util

object DeviceInfo {
    /** Device, model, manufacturer and SDK level as one string, for logs. */
    @JvmStatic
    val description: String
        get() = Util.DEVICE_DEBUG_INFO
}
