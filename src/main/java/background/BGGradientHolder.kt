package background

import androidx.recyclerview.widget.RecyclerView
import app.binding.MultiLayoutBinding

/** The row holder of a background gradient in the background lists: swatch, selection mark and card. */
class BGGradientHolder(val binding: MultiLayoutBinding) : RecyclerView.ViewHolder(binding.root)
