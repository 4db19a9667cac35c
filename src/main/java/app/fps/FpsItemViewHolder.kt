/*
 * View holder that wraps an ItemFpsBinding, whose root must be a ConstraintLayout or the cast
 * throws.
 */
package app.fps

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import app.viewbinding.ItemFpsBinding

class FpsItemViewHolder(val binding: ItemFpsBinding) : RecyclerView.ViewHolder(binding.root as ConstraintLayout)
