/*
 * View holder whose root is the binding's root view, with the binding kept as holder.
 */
package canvas

import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageOverlayBinding

class RatioViewHolder(itemHolder: ImageOverlayBinding) : RecyclerView.ViewHolder(itemHolder.root) {

    val holder = itemHolder
}
