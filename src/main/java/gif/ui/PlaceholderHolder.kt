/*
 * Holder that keeps a TwoTextBinding and uses its root view.
 */
package gif.ui

import androidx.recyclerview.widget.RecyclerView
import app.view.binding.TwoTextBinding

class PlaceholderHolder(val _binding: TwoTextBinding) : RecyclerView.ViewHolder(_binding.root)
