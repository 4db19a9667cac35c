/*
 * Holds an ItemSwitchBinding for a RecyclerView row whose root is a ConstraintLayout.
 */
package app.editor.adapters

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.view.binding.ItemSwitchBinding

class FilterViewHolder(val binding: ItemSwitchBinding) : RecyclerView.ViewHolder(binding.root as ConstraintLayout)
