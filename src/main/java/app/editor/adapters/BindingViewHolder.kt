/*
 * Holds an ItemFps view binding for a RecyclerView row, whose root is cast to LinearLayout.
 */
package app.editor.adapters

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.viewbinding.ItemFpsBinding

class BindingViewHolder(val binding: ItemFpsBinding) : RecyclerView.ViewHolder(binding.root as LinearLayout)
