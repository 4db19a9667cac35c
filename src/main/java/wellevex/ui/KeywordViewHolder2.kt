/*
 * Holds one keyword row for KeywordAdapter2 along with its binding. viewType records which layout
 * it wraps, 0 for the image card and 1 for the text card, and the adapter's bind and recycle code
 * branch on it.
 */
package wellevex.ui

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.binding.MultiLayoutBinding
import app.binding.TextCardBinding

internal class KeywordViewHolder2(view: View) : RecyclerView.ViewHolder(view) {
    var viewType = 0
    lateinit var adapter: KeywordAdapter2
    lateinit var binding: ViewBinding

    private fun noOp() {}

    constructor(adapter: KeywordAdapter2, binding: MultiLayoutBinding) : this(binding.group as ConstraintLayout) {
        viewType = 0
        this.adapter = adapter
        this.binding = binding
    }

    constructor(adapter: KeywordAdapter2, binding: TextCardBinding) : this(binding.layout) {
        viewType = 1
        this.adapter = adapter
        this.binding = binding
    }
}
