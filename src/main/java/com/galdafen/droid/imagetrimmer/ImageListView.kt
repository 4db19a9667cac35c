/*
 * Shows frames from several inputs in a horizontal strip, sized so that up to maxVisibleImageCount
 * of them span the view width. updateLayout turns the width and frame total into a virtual pixel
 * length, cut into columns of itemStride pixels plus a last column of lastItemWidth. Scrolling and
 * pixel lookup read those fields, so updateLayout has to run after inputList or the width changes.
 */
package com.galdafen.droid.imagetrimmer

import wellevex.ui.KeywordAdapter

import app.dispatch42.DispatchRunnable

import app.trimmer.TrimmerListener as EditHost
import app.trimmer.ImagePositionData

import scroll.ScrollListener

import video.thumb.ImageInput

import numbers.MathUtil

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ImageListView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    RecyclerView(context, attrs, 0) {
    /**
     * Setting it also sets halfItemWidth, the remainder threshold in updateLayout; the default is
     * 50 dp in pixels.
     */
    var desiredItemWidth: Int = MathUtil.round(50 * context.resources.displayMetrics.density)
        get() = field
        set(value) {
            field = value
            halfItemWidth = field / 2
        }
    var onNewDataListener: EditHost? = null
    private val keywordAdapter: KeywordAdapter = KeywordAdapter(this)
    val linearLayoutManager: LinearLayoutManager = LinearLayoutManager(this.context, HORIZONTAL, false)
    private var halfItemWidth = 0
    val inputList: MutableList<ImageInput> = ArrayList()
    var totalRequiredPixels = 0
    var scrollRunnable: DispatchRunnable? = null
    var maxVisibleImageCount = 200
    var visibleImageCount = 200
        private set
    var columnCount: Int = 0
    var itemStride: Int = 0
    var lastItemWidth: Int = 0

    /**
     * Refuses every fling, so the strip stops when a drag ends.
     */
    override fun fling(velocityX: Int, velocityY: Int): Boolean {
        return false
    }


    val totalNumberOfImages: Int
        get() {
            var count = 0
            for (input in inputList) {
                if (input.frameCount() > 0) {
                    count += input.frameCount()
                }
            }
            return count
        }

    val scrollableValue: Int get() = Math.max(0, totalRequiredPixels - width)

    val scrolledValue: Int
        get() {
            val firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition()
            if (firstVisibleItemPosition >= 0) {
                val viewHolder = findViewHolderForAdapterPosition(firstVisibleItemPosition)
                val view = viewHolder?.itemView
                if (view != null) {
                    // Assumes each column before the first visible one is itemStride wide: stride
                    // 60, position 5 and a left edge 20 pixels left of the list's give 320.
                    val startPixel =
                        if (firstVisibleItemPosition <= 0) 0 else (itemStride * firstVisibleItemPosition)
                    var tempLocation = IntArray(2)
                    this.getLocationOnScreen(tempLocation)
                    val itemLeft = startPixel + tempLocation[0]
                    tempLocation = IntArray(2)
                    view.getLocationOnScreen(tempLocation)
                    return itemLeft - tempLocation[0]
                }
            }
            return 0
        }

    fun setScrollValue(value: Int) {
        // Clamps to 0..scrollableValue, then takes the column holding the value and a negative
        // offset for the part scrolled past: stride 60 and value 320 give column 5, offset -20,
        // undoing scrolledValue.
        val newValue = Math.max(0, Math.min(value, scrollableValue))
        val newFirstItemIndex =
            if (itemStride > 0 && columnCount > 0) Math.max(
                0,
                Math.min(newValue / itemStride, columnCount - 1)
            ) else -1
        if (newFirstItemIndex >= 0) {
            val offset =
                (if (newFirstItemIndex > 0) (itemStride * newFirstItemIndex) else 0) - newValue
            linearLayoutManager.scrollToPositionWithOffset(newFirstItemIndex, offset)

            scrollRunnable?.let { removeCallbacks(it) }
            scrollRunnable = DispatchRunnable(15, this)
            post(scrollRunnable!!)
        }
    }

    fun getImageIndexForPixel(value: Int): Int {
        val total = totalNumberOfImages
        if (total <= 0) {
            return -1
        }
        // A pixel on a boundary counts toward the earlier frame: 3000 pixels, 30 frames and value
        // 150 give ceil(1.5) - 1 = 1, and value 100 gives 0.
        val actualIndex = Math.ceil((value.toFloat() / totalRequiredPixels * total).toDouble()).toInt()
        return Math.max(0, Math.min(actualIndex - 1, total - 1))
    }

    fun findImagePosition(i: Int): ImagePositionData? {
        val list = inputList
        var imageIndex = 0
        for (i2 in list.indices) {
            if (list[i2].frameCount() > 0) {
                // Frame counts 3, 0, 4 and i = 5 give input 2, frame 2; an i at or past the total
                // gives null.
                val imageCount = imageIndex + list[i2].frameCount()
                if (i + 1 <= imageCount) {
                    return ImagePositionData(i2, i - imageIndex)
                }
                imageIndex = imageCount
            }
        }
        return null
    }

    fun updateLayout() {
        totalRequiredPixels = 0
        columnCount = 0
        itemStride = 0
        lastItemWidth = 0
        val width = width

        val totalImageCount = totalNumberOfImages
        visibleImageCount = Math.min(totalImageCount, maxVisibleImageCount)


        if (width > 0 && totalImageCount > 0 && (visibleImageCount) > 0) {
            // Width 1000, 300 frames and a cap of 200 give round(1000 / 200 * 300) = 1500 pixels.
            totalRequiredPixels =
                MathUtil.round((width.toFloat() / (visibleImageCount) * totalImageCount))
            val totalPixels = totalRequiredPixels
            if (desiredItemWidth <= 0 || desiredItemWidth >= totalPixels) {
                columnCount = 1
                itemStride = totalPixels
                lastItemWidth = totalPixels
            } else {
                val b = totalPixels / desiredItemWidth
                val lastPixels = totalPixels - (b * desiredItemWidth)
                // A remainder under half an item is spread over the b columns, and the last column
                // takes the integer leftover: length 1503 and desired 145 give stride 150, last
                // 153. Otherwise the remainder becomes its own short column, as 1500 and 140 give
                // 11 columns with the last at 100.
                if (lastPixels == 0 || lastPixels < halfItemWidth) {
                    columnCount = b
                    itemStride = desiredItemWidth + (lastPixels / b)
                    lastItemWidth = totalPixels - (b * itemStride) + itemStride
                } else {
                    columnCount = b + 1
                    itemStride = desiredItemWidth
                    lastItemWidth = lastPixels
                }
            }
        }
        keywordAdapter.notifyDataSetChanged()


        scrollRunnable?.let { removeCallbacks(it) }
        scrollRunnable = DispatchRunnable(15, this)
        post(scrollRunnable!!)
    }


    /**
     * Comes after all property initializers; if it ran before them, halfItemWidth's initializer
     * would reset the value to 0.
     */
    init {
        setAdapter(keywordAdapter)
        setLayoutManager(linearLayoutManager)
        // re-applies the width through the setter so halfItemWidth is derived from it
        desiredItemWidth = desiredItemWidth

        addOnScrollListener(ScrollListener(3, this))

    }
}
