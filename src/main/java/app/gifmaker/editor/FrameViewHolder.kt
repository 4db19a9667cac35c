/*
 * Holds the add-frame cell's binding, whose root view must be a FrameLayout.
 */
package app.gifmaker.editor

import android.widget.FrameLayout
import app.adapter2.BaseViewHolder
import app.viewbinding.ItemFpsBinding

class FrameViewHolder(val binding: ItemFpsBinding) : BaseViewHolder(binding.rootView as FrameLayout)
