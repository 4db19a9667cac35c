/*
 * Serves one `RecyclerView` in one of two modes, fixed by the constructor used. Mode 0 shows
 * `Keyword` names as clickable text cards. Mode 1 shows an `ImageListView` filmstrip with one
 * image cell per column, each loaded with a frame. `data` holds either the keyword list or the
 * `ImageListView`, and every cast assumes it matches `mode`. Frames are loaded on bind and cleared
 * on recycle through the same position-to-image mapping, so both must stay in step.
 */
package wellevex.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.galdafen.droid.gifmaker.aiGifGenerator.data.Keyword
import com.galdafen.droid.imagetrimmer.ImageListView
import app.dispatch2.ClickActionListener
import app.trimmer.ImageViewHolder
import app.binding.TextCardBinding

class KeywordAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * `mode` decides only which holder `onCreateViewHolder` builds. `onBindViewHolder` and
     * `onViewRecycled` branch on the holder's type instead.
     */
    val mode: Int
    val data: Any

    constructor(keywords: ArrayList<Keyword>) : super() {
        mode = 0
        data = keywords
    }

    constructor(imageListView: ImageListView) : super() {
        mode = 1
        data = imageListView
    }

    /**
     * Returns null when there are no images or no columns, and 0 for the first cell. Otherwise it
     * spreads cells evenly over the images: index = ceil((position + 1) / columnCount × total) −
     * 1, clamped to [0, total − 1]. With 4 columns and 10 images, position 1 gives ceil(5) − 1 =
     * 4, position 2 gives ceil(7.5) − 1 = 7, and position 3 gives 9.
     */
    fun mapPositionToImage(position: Int): Int? {
        val data = data as ImageListView
        val totalNumberOfImages: Int = data.totalNumberOfImages
        val columnCount: Int = data.columnCount
        if (totalNumberOfImages <= 0 || columnCount <= 0) {
            return null
        } else if (position == 0) {
            return 0
        } else {
            val ratio: Double = (position + 1) / columnCount.toDouble()
            var index = Math.ceil(ratio * totalNumberOfImages).toInt()
            index--
            index = Math.min(index, totalNumberOfImages - 1)
            index = Math.max(0, index)
            return index
        }
    }

    override fun getItemCount(): Int {
        // In image mode the count is the column count, not the image count: one cell per column,
        // with `mapPositionToImage` choosing which image it shows.
        return when (this.data) {
            is List<*> -> {
                this.data.size
            }
            is ImageListView -> {
                val data = this.data
                data.columnCount
            }
            else -> {
                0
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is KeywordViewHolder -> {
                val data = this.data as List<*>
                val keyword = data[position] as Keyword
                val binding = holder.binding
                binding.text.text = keyword.name
                // Each bind creates a new click listener bound to that row's keyword, replacing
                // the one from the previous use of the holder.
                val clickListener = ClickActionListener(this, keyword)
                holder.binding.layout.setOnClickListener(clickListener)
            }
            else -> {
                val viewHolder = holder as ImageViewHolder
                val data: ImageListView = this.data as ImageListView
                val columnCount = data.columnCount
                // The last column takes `lastItemWidth` and every other column takes `itemStride`.
                // The chosen width is also passed as both requested frame dimensions.
                val lastItemWidth: Int = if (position == columnCount - 1) {
                    data.lastItemWidth
                } else {
                    data.itemStride
                }
                viewHolder.itemView.layoutParams.width = lastItemWidth
                val mappedImagePosition =
                    mapPositionToImage(position)
                // Nothing is loaded when the mapping or the image lookup fails, so the cell keeps
                // whatever its image view already shows.
                if (mappedImagePosition != null) {
                    val imageLocation =
                        data.findImagePosition(mappedImagePosition)
                    if (imageLocation != null) {
                        val input = data.inputList[imageLocation.inputPositionInInputList]
                        input.loadFrame(
                            imageLocation.imagePositionInInput,
                            viewHolder.imageView,
                            lastItemWidth,
                            lastItemWidth
                        )
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        when (mode) {
            0 -> {
                val binding =
                    TextCardBinding.inflate(LayoutInflater.from(context), parent, false)
                return KeywordViewHolder(binding)
            }
            else -> {
                // New cells start at `itemStride` width and full height. Bind then resets the
                // width for the last column.
                val imageView =
                    ImageView(context).apply {
                        layoutParams =
                            ViewGroup.LayoutParams(
                                (data as ImageListView).itemStride,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                        scaleType = ImageView.ScaleType.CENTER_CROP
                    }
                return ImageViewHolder(imageView)
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        when (holder) {
            is ImageViewHolder -> {
                super.onViewRecycled(holder)
                // `adapterPosition` is negative when the holder is no longer bound, and then no
                // frame is cleared. Otherwise the same mapping used at bind time finds the input
                // whose frame is cleared from this image view.
                val adapterPosition = holder.adapterPosition
                if (adapterPosition >= 0) {
                    val mappedImagePosition = mapPositionToImage(adapterPosition)
                    if (mappedImagePosition != null) {
                        val data = this.data as ImageListView
                        val imageLocation = data.findImagePosition(mappedImagePosition)
                        if (imageLocation != null) {
                            val input = data.inputList[imageLocation.inputPositionInInputList]
                            input.clearFrame(holder.imageView)
                        }
                    }
                }
            }
            else -> {
                super.onViewRecycled(holder)
            }
        }
    }
}
