// Stand-in for an image loader's request helpers under a minified name.
package imaging

import android.widget.ImageView
import request.CategoryListener
import target.ViewBackedTarget

object RequestChecks {
    /**
     * An inexact size is allowed unless the image goes into an ImageView that shows it at its
     * exact size (any scale type but the centring ones).
     */
    @JvmStatic
    fun allowInexactSize(request: CategoryListener): Boolean {
        val view = (request.target as? ViewBackedTarget)?.view as? ImageView ?: return true
        return when (view.scaleType) {
            ImageView.ScaleType.FIT_START, ImageView.ScaleType.FIT_CENTER, ImageView.ScaleType.FIT_END,
            ImageView.ScaleType.CENTER_INSIDE -> true
            else -> false
        }
    }
}
