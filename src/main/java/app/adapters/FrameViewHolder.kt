package app.adapters

import androidx.recyclerview.widget.RecyclerView
import app.viewbinding.ItemFpsBinding

/** Holder of one frame page of the frame viewer: its zoomable photo binding and the adapter. */
class FrameViewHolder(val adapter: MultiViewAdapter, val binding: ItemFpsBinding) :
    RecyclerView.ViewHolder(binding.rootView)
