/*
 * Holds a frame-thumbnail cell's binding and its adapter; the root must be a RelativeLayout.
 */
package app.gifmaker.editor

import android.widget.RelativeLayout
import app.adapter2.BaseViewHolder
import adjustment.AdjustmentBinding

class ThumbViewHolder(val adapter: FrameAdapter, val binding: AdjustmentBinding) : BaseViewHolder(binding.rootView as RelativeLayout)
