/*
 * Holds the inflated ImageOverlayBinding for one list row, with an optional BitmapTarget that can
 * be attached to it.
 */
package app.crop

import android.graphics.Bitmap
import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageOverlayBinding
import app.media2.BitmapTarget

class RatioViewHolder(
    val binding: ImageOverlayBinding,
) : RecyclerView.ViewHolder(binding.root) {
    var listener: BitmapTarget? = null
}
