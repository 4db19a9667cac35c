/*
 * A cell for one sticker: a spinner view and a thumbnail ImageView, plus the download target
 * currently in flight. reset hides the spinner and clears both the stored target and the
 * thumbnail's Glide request. loadImage is called from the delegate for cached files and from
 * StickerImageTarget after a download. It loads a local path into the thumbnail with a transition
 * and a StickerLoadListener attached.
 */
package sticker.picker

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import cache.CacheStrategyOption
import com.bumptech.glide.Glide
import com.bumptech.glide.l
import com.github.ybq.android.spinkit.SpinKitView
import imagetransition.ImageTransitions
import request.RequestOptions
import adjustment.AdjustmentBinding

class StickerViewHolder(
    val delegate: StickerAdapterDelegate,
    val binding: AdjustmentBinding
) : RecyclerView.ViewHolder(binding.root as ConstraintLayout) {

    /**
     * Set by the delegate when it starts a download; cleared only by reset.
     */
    var loadTarget: StickerImageTarget? = null

    fun reset() {
        (binding.firstView as SpinKitView).visibility = View.GONE

        val imageView = binding.secondView as ImageView
        // The target is cleared and forgotten, so a finished download cannot reload a cell that
        // now shows another sticker.
        loadTarget?.let { Glide.with(imageView).clear(it) }
        loadTarget = null
        val requestManager = Glide.with(imageView)
        requestManager.clear(l(imageView))
    }

    companion object {
        fun loadImage(
            holder: StickerViewHolder,
            sticker: StickerViewModel,
            delegate: StickerAdapterDelegate,
            localPath: String
        ) {
            val options = RequestOptions().diskCacheStrategy(CacheStrategyOption.ALL) as RequestOptions
            Glide.with(holder.binding.secondView as ImageView)
                .load(localPath)
                .transition(ImageTransitions.create())
                .apply(options)
                .listener(
                    StickerLoadListener(
                        holder,
                        localPath,
                        sticker,
                        delegate,
                        0
                    )
                )
                .into(holder.binding.secondView as ImageView)
        }
    }
}
