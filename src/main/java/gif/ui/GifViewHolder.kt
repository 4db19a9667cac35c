/*
 * Holds one item's binding, plus the download target and height listener set during bind.
 */
package gif.ui

import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import adjustment.AdjustmentBinding

class GifViewHolder(
    val adapter: GifAdapter,
    val binding: AdjustmentBinding
) : RecyclerView.ViewHolder(binding.root as FrameLayout) {

    var target: GifDownloadTarget? = null
    var heightListener: ImageHeightListener? = null
}
