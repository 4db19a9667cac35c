/*
 * Holds one adjustment row binding so that a RecyclerView can reuse the row's root view.
 */
package app.adjust

import androidx.recyclerview.widget.RecyclerView
import adjustment.AdjustmentBinding

class SeekBarViewHolder(val viewBinding: AdjustmentBinding) : RecyclerView.ViewHolder(viewBinding.root) {
}
