package taglist

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talletia.cloudgyf.DelegateManager

/**
 * The tag categories of a tag screen, each shown by its label; PositionClickListener (kind 2)
 * applies a clicked category to the [holder]'s tag panel. [select] marks the row of a tag.
 */
class TagAdapter(
    @JvmField val holder: Any,
    @JvmField val tags: ArrayList<Any>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField
    val delegateManager = DelegateManager()

    var selectedTag: String? = null
        private set

    /** Marks [tag]'s row as selected; [scroll] also brings it into view. */
    fun select(tag: String, scroll: Boolean) {
        val old = tags.indexOfFirst { delegateManager.getITagDelegate(it).label() == selectedTag }
        selectedTag = tag
        val index = tags.indexOfFirst { delegateManager.getITagDelegate(it).label() == tag }
        if (old >= 0) notifyItemChanged(old)
        if (index >= 0) notifyItemChanged(index)
        if (scroll && index >= 0) recyclerView?.scrollToPosition(index)
    }

    private var recyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    override fun getItemCount(): Int = tags.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val label = delegateManager.getITagDelegate(tags[position]).label()
        (holder.itemView as TextView).text = label
        holder.itemView.isSelected = label == selectedTag
        holder.itemView.setOnClickListener(app.dispatch2.PositionClickListener(this, position, 2))
    }
}
