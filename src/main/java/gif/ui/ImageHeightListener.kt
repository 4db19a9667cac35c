/*
 * Measures a GIF image once it is laid out and fixes its height from the item's aspect ratio. The
 * result goes into the adapter's shared heights map, so later binds reuse it. The view is held
 * weakly, and the listener unregisters itself from the tree observer and clears itself from the
 * holder once it has run.
 */
package gif.ui

import android.view.ViewTreeObserver
import com.talletia.cloudgyf.delegate.IGyfDelegate
import com.talletia.customviews.imageview.RoundedImageView
import com.tenor.android.core.weakref.WeakRefObject
import java.lang.ref.WeakReference
import kotlin.math.roundToInt

class ImageHeightListener(
    val view: RoundedImageView,
    val holder: GifViewHolder,
    val adapter: GifAdapter,
    val delegate: IGyfDelegate
) :
    WeakRefObject<RoundedImageView>(WeakReference(view)), ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        if (hasRef()) {
            val imageView = weakRef.get()!!
            val viewTreeObserver = imageView.viewTreeObserver
            if (viewTreeObserver != null && viewTreeObserver.isAlive) {
                viewTreeObserver.removeOnPreDrawListener(this)
                weakRef.get()?.let {
                    val heights = adapter.heights
                    it.getViewTreeObserver().removeOnPreDrawListener(holder.heightListener)
                    holder.heightListener = null
                    // Height is derived from the measured width and the item's aspect ratio.
                    val id = delegate.id!!
                    // For example, a measured width of 540 and an aspect ratio of 1.5 give a
                    // height of 360.
                    heights[id] = (it.measuredWidth / delegate.aspectRatio).roundToInt()
                    val layoutParams = view.layoutParams
                    layoutParams.height = heights[delegate.id]!!
                    view.layoutParams = layoutParams
                    return true
                }
            }
        }
        // Returning false cancels this drawing pass.
        return false
    }

}
