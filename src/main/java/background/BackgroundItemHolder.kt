/*
 * Row holder whose item view is the root group of a MultiLayoutBinding.
 */
package background

import androidx.recyclerview.widget.RecyclerView
import app.binding.MultiLayoutBinding

class BackgroundItemHolder(val itemBackground: MultiLayoutBinding) : RecyclerView.ViewHolder(itemBackground.group)
