// Stand-in for an image loader's hardware bitmap service under a minified name: hardware bitmaps
// from API 26, and only for sizes of at least 100 px a side.
package imaging

import android.os.Build
import dimension.TargetSize

class HardwareBitmapPolicy {
    fun isAvailable(): Boolean = Build.VERSION.SDK_INT >= 26

    fun allowsSize(size: TargetSize): Boolean {
        val width = size.width
        val height = size.height
        return isAvailable() && (width !is Int || width >= MIN_SIZE) && (height !is Int || height >= MIN_SIZE)
    }

    companion object {
        private const val MIN_SIZE = 100
    }
}
