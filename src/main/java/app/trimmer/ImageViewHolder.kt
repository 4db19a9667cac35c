/*
 * RecyclerView holder whose item view is itself the ImageView it exposes.
 */
package app.trimmer

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

class ImageViewHolder(itemView: ImageView) : RecyclerView.ViewHolder(itemView) {
    val imageView: ImageView = itemView
}
