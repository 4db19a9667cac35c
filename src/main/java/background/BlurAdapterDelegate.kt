package background

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.MultiLayoutBinding
import app.editor.adapters.ClickHandler
import app.media4.StyleHolder
import app.ui2.BitmapDiskCache
import backgrounddata.BlurOption
import com.bumptech.glide.Glide
import signature.TimestampSignature
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * The blur rows of the background list: the two actions (no photo, pick a photo) by their icons,
 * then each blur level as a thumbnail of the picked photo ([uri]) or, without one, of the
 * project's first frame ([imageId] in [frameCache]), drawn coarser the stronger the level.
 * A click goes to ClickHandler (kind 4), which reaches the background screen through [holder];
 * rows of a list shown outside a fragment report to [onItemClick] instead.
 */
class BlurAdapterDelegate(
    private val selectedItem: AtomicReference<*>,
    private val frameCache: BitmapDiskCache,
    val onItemClick: (Int) -> Unit,
) : Ne.a_2<Any>() {

    /** The picked photo behind the blur levels; null shows the project's first frame. */
    var uri: Uri? = null

    /** Renewed whenever the source changes, so the thumbnails are loaded again. */
    var timestamp: TimestampSignature = TimestampSignature(0L)

    /** The id under which the project's first frame is kept in [frameCache]. */
    var imageId: Int = 0

    /** The screen the rows report to: the fragment holding the list. */
    lateinit var holder: StyleHolder
        private set

    override fun a(position: Int, items: Any): Boolean = (items as List<*>)[position] is BlurOption

    override fun c(parent: ViewGroup): RecyclerView.ViewHolder {
        if (!this::holder.isInitialized) {
            val fragment = try {
                FragmentManager.findFragment<Fragment>(parent)
            } catch (e: IllegalStateException) {
                null
            }
            if (fragment != null) holder = StyleHolder(fragment)
        }
        return BackgroundItemHolder(MultiLayoutBinding.inflatePanel(LayoutInflater.from(parent.context)))
    }

    override fun b(items: Any, position: Int, holder: RecyclerView.ViewHolder, payloads: List<*>) {
        val option = (items as List<*>)[position] as BlurOption
        val binding = (holder as BackgroundItemHolder).itemBackground
        val image = binding.colorView as ImageView
        val iconRes = option.iconRes
        if (iconRes != null) {
            Glide.with(image).clear(image)
            image.setImageResource(iconRes)
        } else {
            val source: Any? = uri ?: frameCache.readBitmap(imageId.toString())
            // Level 0 keeps the thumbnail sharp; level 1 draws it from an eighth of its size.
            val side = max(1, (THUMB_SIZE / (1f + option.alpha * 7f)).roundToInt())
            Glide.with(image)
                .load(source)
                .signature(timestamp)
                .override(side, side)
                .centerCrop()
                .into(image)
        }
        (binding.extraView as View).visibility =
            if (option === selectedItem.get()) View.VISIBLE else View.GONE
        binding.root.setOnClickListener(
            if (this::holder.isInitialized) ClickHandler(this, option, position, 4)
            else View.OnClickListener { onItemClick(position) }
        )
    }

    private companion object {
        /** Thumbnail side in pixels before the level coarsens it. */
        const val THUMB_SIZE = 132
    }
}
