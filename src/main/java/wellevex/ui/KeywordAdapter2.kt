/*
 * Lists Keyword items in a RecyclerView as either image cards or text chips, with useCardLayout
 * picking one layout for the whole adapter. onCreateViewHolder inflates that layout into a
 * KeywordViewHolder2. onBindViewHolder fills in the name, thumbnail and selected state from
 * keywords and selectedKeywords, and routes every click to an ItemClickListener holding the
 * adapter and item. Glide loads are cleared when a card view is recycled.
 */
package wellevex.ui

import com.galdafen.droid.gifmaker.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.MultiLayoutBinding
import app.binding.TextCardBinding
import app.callback.SelectionCallback
import app.editor.adapters.ItemClickListener
import app.glide.GlideRequests
import com.galdafen.droid.gifmaker.aiGifGenerator.data.Keyword
import com.bumptech.glide.Glide

internal class KeywordAdapter2 : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read only when views are created; getItemViewType is not overridden, so holders that already
     * exist keep their layout after a change.
     */
    var useCardLayout: Boolean = false
    /**
     * Must be assigned before the first layout pass, since getItemCount and binding read it.
     */
    lateinit var keywords: List<Keyword>
    /**
     * Prefix joined to each Keyword's thumb name to form the remote thumbnail address.
     */
    lateinit var thumbBaseUrl: String
    var selectionCallback: SelectionCallback? = null
    /**
     * Membership here, checked with contains and so with Keyword's equals, decides each row's
     * selected look.
     */
    lateinit var selectedKeywords: List<Keyword>

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        if (this.useCardLayout) {
            val view = inflater.inflate(com.galdafen.droid.gifmaker.R.layout.card_surprise_me_new, parent, false)
            // Holds the id of the view being looked up next, so the exception names the first
            // missing one, e.g. selected_overlay when the image and card exist.
            var missingId = R.id.thumbnail_image
            val thumbnailImage = view.findViewById<AppCompatImageView>(R.id.thumbnail_image)
            if (thumbnailImage != null) {
                missingId = R.id.thumbnail_card
                if (view.findViewById<CardView>(R.id.thumbnail_card) != null) {
                    missingId = R.id.selected_overlay
                    val selectedOverlay = view.findViewById<AppCompatImageView>(R.id.selected_overlay)
                    if (selectedOverlay != null) {
                        missingId = com.galdafen.droid.gifmaker.R.id.textView
                        val nameText = view.findViewById<AppCompatTextView>(com.galdafen.droid.gifmaker.R.id.textView)
                        if (nameText != null) {
                            val binding = MultiLayoutBinding(view as ConstraintLayout, thumbnailImage, selectedOverlay, nameText, 1)
                            return KeywordViewHolder2(this, binding)
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        // Text layout: only label_text is required.
        val view = inflater.inflate(com.galdafen.droid.gifmaker.R.layout.card_suprise_me_text, parent, false)
        val nameText = view.findViewById<AppCompatTextView>(R.id.label_text)
        if (nameText == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.label_text))
        }
        val bindingText = TextCardBinding(view as ConstraintLayout, nameText, 0)
        return KeywordViewHolder2(this, bindingText)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as KeywordViewHolder2
        val item: Keyword = keywords[position]
        // 0 is the card holder and 1 the text holder, as set by KeywordViewHolder2's constructors.
        when (viewHolder.viewType) {
            0 -> {
                val binding = viewHolder.binding as MultiLayoutBinding
                val textView = binding.thirdView as AppCompatTextView
                val thumbnailImage = binding.firstView as AppCompatImageView

                textView.text = item.name

                val thumbFileName = item.thumb
                // Without a thumb name nothing is loaded; onViewRecycled has already cleared any
                // earlier request on this view.
                if (thumbFileName != null) {
                    val uri = "file:///android_asset/ai_gif/Art Style/$thumbFileName"
                    val requestManager = (Glide.with(thumbnailImage) as GlideRequests)
                    val thumbUrl = viewHolder.adapter.thumbBaseUrl + thumbFileName
                    // The remote address is tried first, and if that fails Glide loads the same
                    // file name from the bundled ai_gif/Art Style assets; e.g. thumb a.png tries
                    // thumbBaseUrl + a.png, then that asset.
                    requestManager
                        .loadString(thumbUrl)
                        .error(uri)
                        .into(thumbnailImage)
                }

                val selectedOverlay = binding.secondView as AppCompatImageView
                val isSelected = viewHolder.adapter.selectedKeywords.contains(item)
                selectedOverlay.visibility = if (isSelected) View.VISIBLE else View.GONE
            }

            else -> {
                val binding = viewHolder.binding as TextCardBinding
                val textView = binding.text
                textView.text = item.name

                val isSelected = viewHolder.adapter.selectedKeywords.contains(item)
                // Text rows show selection through the background drawable instead of an overlay.
                val backgroundRes = if (isSelected) com.galdafen.droid.gifmaker.R.drawable.bg_button_selected else com.galdafen.droid.gifmaker.R.drawable.bg_button_unselected
                binding.layout.setBackgroundResource(backgroundRes)
            }
        }

        // Set on every bind so that a reused view reports the item it currently shows.
        holder.itemView.setOnClickListener(ItemClickListener(3, this, item))
    }

    public override fun getItemCount(): Int {
        return keywords.size
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val viewHolder = holder as KeywordViewHolder2
        super.onViewRecycled(viewHolder)
        // Only card holders start Glide loads, so only they are cleared, which stops a late image
        // from landing in a reused view.
        when (viewHolder.viewType) {
            0 -> {
                val imageView = (viewHolder.binding as MultiLayoutBinding).firstView as AppCompatImageView
                (Glide.with(imageView) as GlideRequests).clear(imageView)
            }
        }
    }
}
