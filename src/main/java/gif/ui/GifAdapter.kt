/*
 * Shows GIF items in a RecyclerView, resolving each item to a delegate through the delegate
 * manager when it is bound. Binding sizes the image from the shared heights map, or registers an
 * ImageHeightListener to measure it when the item's id has no entry yet. It then downloads the
 * preview as a file into a GifDownloadTarget, which displays it, and tints the favorite icon. The
 * listener and target are kept on the holder so onViewRecycled can detach and clear them.
 * updateItems either replaces the list or appends to it.
 */
package gif.ui

import com.galdafen.droid.gifmaker.R
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.LayoutHelpers
import app.dispatch2.ItemClickListener
import app.melrivia.FavoritesStore
import app.media4.GifPanelState
import app.sync.TypedHolder
import app.dispatch42.DispatchRunnable
import adjustment.AdjustmentBinding
import com.talletia.cloudgyf.DelegateManager
import com.talletia.customviews.imageview.RoundedImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.l
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.internal.measurement.D1_2

class GifAdapter(
    val favCollections: FavoritesStore,
    val selectable: Boolean,
    val delegateManager: DelegateManager,
    val onItemCLickListener: GifPanelState
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = mutableListOf<Any>()
    /**
     * Pixel heights keyed by delegate id, written by ImageHeightListener and read on bind, so each
     * id is measured only once.
     */
    val heights = HashMap<String, Int>()

    /**
     * Set only while attached to a RecyclerView and null otherwise.
     */
    var recyclerView: RecyclerView? = null
    var loader: TypedHolder? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as GifViewHolder
        val resource = items[position]
        val delegate = delegateManager.getIGyfDelegate(items[position])

        (holder.binding.firstView as RoundedImageView).let {
            it.setOnClickListener(null)
            val heights = holder.adapter.heights
            // A cached height is applied straight away; otherwise the listener measures the view
            // on the next pre-draw and caches the result.
            if (heights.containsKey(delegate.id)) {
                val layoutParams = it.layoutParams
                layoutParams.height = heights[delegate.id]!!
                it.layoutParams = layoutParams
            } else {
                holder.heightListener = ImageHeightListener(it, holder, holder.adapter, delegate)
                it.getViewTreeObserver()
                    .addOnPreDrawListener(holder.heightListener)
            }
            // These options skip the disk cache and raise priority; they apply to the second load
            // the target makes from the downloaded file.
            val requestOptions = (RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE) as RequestOptions)
                .priority(Priority.HIGH) as RequestOptions
            // Kept on the holder so onViewRecycled can clear this request.
            holder.target = GifDownloadTarget(it, requestOptions, holder.adapter, delegate)

            // The preview is downloaded as a file into the target.
            val builder = Glide.with(it.context)
                .downloadOnly()
                .load(delegate.previewUrl())
            builder.into(holder.target!!)

            (holder.binding.secondView as ImageView)
                .setColorFilter(
                    if (favCollections.favorites
                            .containsKey(favCollections.delegateManager.getIGyfDelegate(resource).getId())
                    ) {
                        Color.RED
                    } else {
                        Color.GRAY
                    }, PorterDuff.Mode.SRC_ATOP
                )


            (holder.binding.secondView as ImageView)
                .setOnClickListener(
                    ItemClickListener(this, holder, resource, holder, 2)
                )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutHelpers.inflateLayout(parent, R.layout.item_gif, parent, false)
        // Child views are looked up the way generated view bindings do it.
        var missingId = R.id.gif_image
        val imageView = D1_2.f(R.id.gif_image, view) as RoundedImageView?
        if (imageView != null) {
            missingId = R.id.gif_action_icon
            val iconView = D1_2.f(R.id.gif_action_icon, view) as ImageView?
            if (iconView != null) {
                val layout = view as FrameLayout
                val binding = AdjustmentBinding(layout as ViewGroup, imageView as Any, iconView as Any, 3)
                return GifViewHolder(this, binding)
            }
        }
        // missingId names the first view not found: if the image is found but the icon is not, the
        // message names gif_action_icon.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(items: List<Any>, dispatchToLoader: Boolean) {
        // When dispatchToLoader is false the whole list is replaced and all rows are rebound.
        if(!dispatchToLoader) {
            this.items.clear()
            this.items.addAll(items)
            notifyDataSetChanged()
            // Posted to the RecyclerView's queue, so it runs later on the UI thread; skipped when
            // the adapter is detached.
            recyclerView?.post(DispatchRunnable(21, this))
        } else {
            val previousSize = this.items.size
            this.items.addAll(items)
            // The appended items are reported as inserted after the previous ones.
            notifyItemRangeInserted(previousSize, items.size)
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        holder as GifViewHolder
        (holder.binding.firstView as RoundedImageView).let {
            holder.heightListener?.apply(it.viewTreeObserver::removeOnPreDrawListener)
            holder.target?.apply(Glide.with(it.context)::clear)
            Glide.with(it.context).clear(l(it))

            // Cleared so the next bind of this holder starts without a stale listener or target.
            holder.heightListener = null
            holder.target = null
        }
    }
}
