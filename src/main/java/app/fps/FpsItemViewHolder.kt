package app.fps

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.G0_2

import app.viewbinding.ItemFpsBinding

/**
 * The binding root must be a ConstraintLayout, or the cast throws.
 */
class FpsItemViewHolder(val binding: ItemFpsBinding) : G0_2(binding.root as ConstraintLayout)
