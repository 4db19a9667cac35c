/*
 * Sticker shown as a fixed 300 by 300 action icon that carries a frame range and draws only while
 * that range is valid. The icon drawable is chosen from styleIndex. Trim pages listed in
 * boundViews have their timeline window redrawn when style or color change. copyFrom clones
 * another TrimmerIconSticker, including its range, into this one.
 */
package app.sticker

import android.graphics.Canvas
import androidx.core.content.ContextCompat
import com.galdafen.droid.gifmaker.R
import appcontext.AppContextHolder
import app.range.FrameRange
import app.sticker2.TrimFragment
import canvas.CanvasSticker as StickerSource
import stickers.Sticker
import stickers.StickerActionButton

class TrimmerIconSticker : StickerActionButton(null), StickerSource {

    var scaleFactor: Float = 0.3f

    private val cropRange: FrameRange = FrameRange()

    val boundViews: ArrayList<TrimFragment> = arrayListOf()

    var styleIndex: Int = 0
    var colorIndex: Int = 0

    override fun frameRange(): FrameRange = cropRange

    override fun draw(canvas: Canvas, width: Int, height: Int) {
        // When the range is invalid, nothing is drawn, not even the base button.
        if (cropRange.isValid()) super.draw(canvas, width, height)
    }

    override val width: Int
        get() = 300
    override val height: Int
        get() = 300

    init {
        // styleIndex starts at 0, so the default icon is loaded at construction.
        loadIcon()
    }

    override fun copyFrom(sticker: Sticker) {
        super.copyFrom(sticker)
        // Throws ClassCastException if the source is another sticker type.
        val d = sticker as TrimmerIconSticker

        this.styleIndex = d.styleIndex
        // The drawable depends on styleIndex, so it is reloaded right after the index is copied.
        loadIcon()
        invalidateViews()

        this.colorIndex = d.colorIndex
        invalidateViews()

        this.scaleFactor = d.scaleFactor
        //Copy the range.
        val ti = d.cropRange

        val range = this.cropRange
        range.mode = ti.mode
        ti.run {
            start?.let { start ->
                end?.let { end ->
                    require(start in 0..end)
                    range.start = start
                    range.end = end
                }
            }
        }
        ti.run {
            // rangeStart and rangeEnd are applied after start and end, and only when both are
            // non-null.
            rangeStart?.let { start ->
                rangeEnd?.let { end ->
                    range.setRange(start, end)
                }
            }
        }
        range.tag = ti.tag

    }

    fun loadIcon() {
        // Style ids outside 0 to 4 fall back to the same icon as 0; the !! throws if the resource
        // yields no drawable.
        this.drawable = ContextCompat.getDrawable(AppContextHolder.getApplication(), when (styleIndex) {
            0-> R.drawable.data
            1-> R.drawable.data_right
            2-> R.drawable.data_down
            3-> R.drawable.data_left
            4-> R.drawable.data_up
            else->R.drawable.data
        })!!
    }

    /**
     * Redraws the window of each bound Trim page's timeline strip, which names this area's effect.
     */
    fun invalidateViews() {
        boundViews.forEach {
            it.binding.timelineTrimmerView.slidingWindow.invalidate()
        }
    }

}
