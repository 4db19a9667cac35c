/*
 * Binds StickerViewModel rows to StickerViewHolder cells. Each bind first resets the holder, shows
 * the spinner and clears the thumbnail's click listener. It then either loads the sticker's cached
 * local file at once, or starts a Glide download of its URL whose StickerImageTarget passes the
 * downloaded file to the same StickerViewHolder.loadImage. The target is stored on the holder so
 * reset can cancel it when the cell is rebound or recycled.
 */
package sticker.picker

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.LayoutHelpers
import app.dispatch6.DelegatingHandler
import com.galdafen.droid.gifmaker.R
import com.bumptech.glide.Glide
import com.github.ybq.android.spinkit.SpinKitView
import com.google.android.gms.internal.measurement.D1_2
import delegates.AdapterDelegate
import adjustment.AdjustmentBinding
import java.io.File

class StickerAdapterDelegate constructor(
    val clickHandler: DelegatingHandler
) : AdapterDelegate() {

    override fun isForViewType(position: Int, items: Any): Boolean {
        return (items as List<*>)[position] is StickerViewModel
    }

    override fun onBindViewHolder(
        items: Any,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<*>
    ) {
        val sticker = (items as List<*>)[position] as StickerViewModel
        val viewHolder = holder as StickerViewHolder
        val delegate = viewHolder.delegate

        // Reset hides the spinner and cancels the previous item's requests, so an earlier
        // sticker's late result does not land in this reused cell.
        viewHolder.reset()

        val binding = viewHolder.binding
        (binding.firstView as SpinKitView).visibility = View.VISIBLE
        val secondView = binding.secondView as ImageView
        secondView.setOnClickListener(null)
        // getLocalFile also creates the sticker's directory chain; only whether the file itself
        // exists decides which branch runs.
        val localFile = sticker.getLocalFile()

        if (File(localFile).exists()) {
            StickerViewHolder.loadImage(
                holder = viewHolder,
                sticker = sticker,
                delegate = delegate,
                localPath = sticker.getLocalFile()
            )
        } else {
            // Kept on the holder so reset can clear this download; the non-null assertion below
            // relies on this assignment.
            viewHolder.loadTarget = StickerImageTarget(
                holder = viewHolder,
                sticker = sticker,
                delegate = delegate
            )
            val requestBuilder = Glide.with(secondView)
                .downloadOnly()
                .load(sticker.stickerUrl)
            val adapter = viewHolder.loadTarget!!
            requestBuilder.into(adapter as com.bumptech.glide.request.target.Target<File>)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val root = LayoutHelpers.inflateLayout(parent, R.layout.sticker_rv_item, null, false)

        // A missing progress bar or thumbnail view makes creation fail with an NPE naming the
        // resource.
        val progressBar = D1_2.f(R.id.progress_bar, root) as SpinKitView?
        if (progressBar == null) {
            val res = root.resources
            val id = R.id.progress_bar
            val resourceName = res.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
        val thumbView = D1_2.f(R.id.thumb_sticker_iv, root) as ImageView?
        if (thumbView == null) {
            val res = root.resources
            val id = R.id.thumb_sticker_iv
            val resourceName = res.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }

        val binding = AdjustmentBinding(root as ConstraintLayout, progressBar, thumbView, 15)
        return StickerViewHolder(delegate = this, binding = binding)
    }

    /**
     * Recycling runs the same reset as binding, cancelling any pending download and image load.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as StickerViewHolder).reset()
    }
}
