/*
 * Holder keeping an AdjustmentBinding; its root must be a ConstraintLayout or construction throws.
 */
package gif.ui

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import adjustment.AdjustmentBinding

class ConstraintHolder(val binding: AdjustmentBinding) :
    RecyclerView.ViewHolder(binding.root as ConstraintLayout)
