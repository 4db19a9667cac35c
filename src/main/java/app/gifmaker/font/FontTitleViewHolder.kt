/*
 * Wraps a switch-item binding as a RecyclerView row, using its root, cast to ConstraintLayout, as
 * the item view.
 */
package app.gifmaker.font

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.view.binding.ItemSwitchBinding

class FontTitleViewHolder(val itemFontTitleBinding: ItemSwitchBinding) : RecyclerView.ViewHolder(itemFontTitleBinding.root as ConstraintLayout)
