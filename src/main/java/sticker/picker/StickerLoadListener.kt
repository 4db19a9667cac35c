package sticker.picker

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.github.ybq.android.spinkit.SpinKitView
import java.io.File

/**
 * Ends the load of a sticker thumbnail from [localPath] in [holder] ([kind] 0): the spinner goes
 * away either way; a shown sticker is kept at the sticker's own file (a download is copied there,
 * which a pick then adds) and becomes clickable, handed to the picker's click handler, while a
 * file that does not decode is deleted so that the next bind downloads it again.
 */
class StickerLoadListener(
    val holder: StickerViewHolder,
    val localPath: String,
    val sticker: StickerViewModel,
    val delegate: StickerAdapterDelegate,
    val kind: Int,
) : RequestListener<Drawable> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        (holder.binding.firstView as SpinKitView).visibility = View.GONE
        File(localPath).delete()
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean {
        (holder.binding.firstView as SpinKitView).visibility = View.GONE
        val stickerFile = File(sticker.getLocalFile())
        if (File(localPath) != stickerFile) File(localPath).copyTo(stickerFile, overwrite = true)
        (holder.binding.secondView as ImageView).setOnClickListener {
            delegate.clickHandler.d(holder.bindingAdapterPosition, sticker)
        }
        return false
    }
}
