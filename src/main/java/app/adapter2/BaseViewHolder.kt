package app.adapter2

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The base of the frame list's holders: a RecyclerView holder over the cell's root view. */
open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
