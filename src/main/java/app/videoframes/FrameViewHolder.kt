/*
 * Holds one frame's binding plus fixed values: thumbSize for thumbnail loading, and enlargeScale,
 * baseAlpha and animDuration for the drag lift.
 */
package app.videoframes

import androidx.recyclerview.widget.RecyclerView
import app.view.binding.ItemSwitchBinding

class FrameViewHolder(
    val owner:FrameAdapter,
    val binding: ItemSwitchBinding,
    val adapter: FrameAdapter
) : RecyclerView.ViewHolder(binding.root), FrameItemHolder {

    val baseScale = 1.0f
    val baseAlpha = 0.8f
    val thumbSize = 128
    val enlargeScale = 1.15f
    val normalScale = 1.0f
    val animDuration = 100L

}
