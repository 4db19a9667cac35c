/*
 * Combines a horizontal strip of images, a sliding window with left and right bars drawn over it,
 * a progress bar and a fast scroller into one view, and converts between pixel positions on the
 * strip and an inclusive range of image indexes. setTrimData turns a range into a list scroll plus
 * two bar fractions, while updateTrimData reads the bars and the visible items back into a range
 * and reports it to onTrimDataChangeListener. Nothing is wired until setUpAfterLayout runs after
 * layout: it attaches the child listeners, sets ready and applies any range that setTrimData
 * queued while not ready. trimDataUpdatesEnabled keeps updateTrimData from overwriting a range
 * that has just been applied, until a posted runnable turns it back on.
 */
package com.galdafen.droid.imagetrimmer

import video.thumb.ImageInput

import app.trimmer.TrimmerViewHolderA as ContainerTouchListener
import app.trimmer.TrimmerViewHolderA as ImageListDataListener
import app.trimmer.OnImageTrimmerTouchListener
import app.trimmer.OnPositionListener
import trimmer.OnSlidingWindowDrawListener
import app.trimmer.OnSlidingWindowListener
import app.trimmer.ProgressBarData
import app.trimmer.TrimmerViewHolderB as ProgressBarDataListener
import app.trimmer.TrimmerViewHolderC as SlidingWindowDrawCallback
import app.trimmer.SlidingWindowUpdater
import app.trimmer.ScaleType as TrimData
import app.trimmer.TrimmerSeekBarListener

import kotlin.math.roundToInt

import com.galdafen.droid.gifmaker.R

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.cardview.widget.CardView

import app.trimmer.TrimmerTask

/**
 * Vertical layout whose children come from R.layout.image_trimmer_view; with null attrs every
 * child keeps its own defaults.
 */
class ImageTrimmerView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    @JvmField val imageListContainer: ImageListAndSlidingWindowContainer
    val cardView: CardView
    @JvmField val imageList: ImageListView
    @JvmField val slidingWindow: SlidingWindowView
    @JvmField val progressBar: ProgressBarView
    val fastScroller: FastScroller
    /**
     * Last value handed to onProgressBarDataChangeListener; dispatchProgressBarData compares
     * against it so that repeated equal values do not notify again.
     */
    var progressBarData: ProgressBarData? = null
    /**
     * Held range, either applied by setTrimDataInternal or read back by updateTrimData; null when
     * no items were visible at the last read.
     */
    private var trimData: TrimData? = null
    /**
     * The 60dp default reaches the card and window heights only inside the attrs branch of init.
     */
    private var windowHeight = dpToPx(60f)
    /**
     * Also read by updateTrimData, which shortens a read-back range by one image when it exceeds
     * this count.
     */
    var maxVisibleImageCount = 200
        set(value) {
            field = value
            imageList.maxVisibleImageCount = value
        }

    var onTrimDataChangeListener: OnPositionListener? = null
    var onProgressBarDataChangeListener: OnSlidingWindowListener? = null
    var onSlidingWindowDrawListener: OnSlidingWindowDrawListener? = null
        set(value) {
            field = value
            // The window gets a draw callback wrapping this view only while a listener is set, so
            // clearing the listener also clears the callback.
            slidingWindow.onDrawListener = if (value == null) null else slidingWindowOnDrawListener
        }
    /**
     * Off while a range applied by setTrimDataInternal settles and while keepTrimData waits for
     * setup; updateTrimData does nothing while it is off.
     */
    private var trimDataUpdatesEnabled = true
    var onImageTrimmerTouchListener: OnImageTrimmerTouchListener? = null
    private var fastScrollerVisible = true
    /**
     * When false, updateFastScroller still updates the scroller's max but leaves its progress
     * alone.
     */
    @JvmField var scrollerFollowsProgress = true
    private var progressBarVisible = true
    /**
     * Set by setUpAfterLayout and cleared by keepTrimData; setTrimData applies a range at once
     * only while this is true.
     */
    private var ready = false
    private var onReadyCallback: Runnable? = null
    /**
     * Holds only the latest request, so a second setTrimData before setup replaces the first.
     */
    private var pendingTrimData: Runnable? = null
    /**
     * Kept so that a newer call can cancel it; only the runnable posted by the latest apply turns
     * updates back on.
     */
    private var trimDataRunnable: Runnable? = null



    init {
        // Added to the progress bar's height so that it reaches past the window.
        val gap = dpToPx(8f)

        orientation = VERTICAL

        // Attaches the layout's children to this view, which the findViewById calls below rely on.
        inflate(context, R.layout.image_trimmer_view, this)
        imageListContainer = findViewById(R.id.image_list_container)
        cardView = findViewById(R.id.overlay_card_view)
        imageList = findViewById(R.id.image_list)
        slidingWindow = findViewById(R.id.sliding_window)
        progressBar = findViewById(R.id.progress_bar)
        fastScroller = findViewById(R.id.fast_scroller)

        if (attrs != null) {
            // Attribute indices into the ImageTrimmerView styleable
            resources.obtainAttributes(attrs, R.styleable.ImageTrimmerView).apply {
                try {
                    // Goes through the setter, so imageList receives the value as well.
                    maxVisibleImageCount = getInteger(15, maxVisibleImageCount)
                    windowHeight = getDimensionPixelSize(9, windowHeight)
                    // Heights are written into the existing layout params; they take effect at the
                    // first layout pass.
                    cardView.layoutParams.height = windowHeight
                    slidingWindow.layoutParams.height = windowHeight
                    getDrawable(10)?.let {
                        slidingWindow.leftBarDrawable = it
                    }
                    slidingWindow.leftBarHeightPercentage =
                        getFloat(
                            11,
                            slidingWindow.leftBarHeightPercentage
                        )
                    slidingWindow.leftBarRatio =
                        getFloat(
                            12,
                            slidingWindow.leftBarRatio
                        )
                    getDrawable(21)?.let {
                        slidingWindow.rightBarDrawable = it
                    }
                    slidingWindow.rightBarHeightPercentage =
                        getFloat(
                            22,
                            slidingWindow.rightBarHeightPercentage
                        )
                    slidingWindow.rightBarRatio =
                        getFloat(
                            23,
                            slidingWindow.rightBarRatio
                        )
                    // The default is truncated to whole pixels on the way in, so a fractional
                    // current value loses its fraction.
                    slidingWindow.barTouchSpaceExtra =
                        getDimensionPixelSize(
                            14,
                            slidingWindow.barTouchSpaceExtra.toInt()
                        ).toFloat()
                    // Bar touch stays enabled when the attribute is absent.
                    setLeftRightBarTouchEnabled(getBoolean(13, true))
                    slidingWindow.minGapBetweenTwoBars =
                        getDimensionPixelSize(
                            16,
                            slidingWindow.minGapBetweenTwoBars.toInt()
                        ).toFloat()
                    slidingWindow.cornerRadius =
                        getDimensionPixelSize(
                            2,
                            slidingWindow.cornerRadius.toInt()
                        ).toFloat()
                    slidingWindow.borderWidth =
                        getDimensionPixelSize(
                            1,
                            slidingWindow.borderWidth.toInt()
                        ).toFloat()
                    slidingWindow.borderColor =
                        getColor(0, slidingWindow.borderColor)
                    slidingWindow.overlayColor =
                        getColor(17, slidingWindow.overlayColor)
                    imageList.desiredItemWidth =
                        getDimensionPixelSize(3, imageList.desiredItemWidth)
                    // This flag hides the whole child (GONE) and makes dispatchProgressBarData
                    // send null, whereas the child's own progressBarVisible below only skips
                    // drawing the bar.
                    progressBarVisible =
                        getBoolean(18, progressBarVisible)
                    progressBar.progressBarVisible =
                        getBoolean(20, progressBar.progressBarVisible)
                    progressBar.visibility = if (progressBarVisible) View.VISIBLE else View.GONE
                    progressBar.layoutParams.height = windowHeight + gap
                    setProgressBarTouchEnabled(getBoolean(19, true))
                    fastScrollerVisible =
                        getBoolean(4, fastScrollerVisible)
                    fastScroller.visibility =
                        if (!fastScrollerVisible) View.GONE else View.VISIBLE
                    getDrawable(8)?.let {
                        fastScroller.thumb = it
                    }
                    // Both tints fall back to white when their attributes are absent.
                    fastScroller.progressTintList =
                        ColorStateList.valueOf(getColor(7, Color.WHITE))
                    fastScroller.progressBackgroundTintList =
                        ColorStateList.valueOf(getColor(6, Color.WHITE))
                    (fastScroller.layoutParams as LinearLayout.LayoutParams).topMargin = getDimensionPixelSize(5, dpToPx(15f))
                } finally {
                    // Inside finally, so the attribute array is released even when a read throws.
                    recycle()
                }
            }
        }
        // Runs with or without attrs, so the card always takes the window's corner radius.
        cardView.radius = slidingWindow.cornerRadius
    }

    val inputCount get() = imageList.inputList.size
    val totalImageCount get() = imageList.totalNumberOfImages
    fun getTrimData(): TrimData? {
        return trimData
    }

    val visibleImageCount get() = imageList.visibleImageCount

    fun addInput(input: ImageInput) {
        // Listeners are not told here; the strip is laid out again by the task posted below.
        imageList.inputList.add(input)
        // The strip is laid out again for the new input.
        post(TrimmerTask(this, 0))
    }

    /** Each new size lays the strip out between the window's bars ([TrimmerTask] kind 0), then sets it up. */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        post(TrimmerTask(this, 0))
    }

    private fun setTrimDataInternal(trimData: TrimData) {
        // Cancels an earlier re-enable so that it cannot fire while this range is being applied.
        this.trimDataRunnable?.let(this::removeCallbacks)
        // Re-enables trim data updates once the new positions have been laid out
        this.trimDataRunnable = Runnable {
            trimDataUpdatesEnabled = true
            trimDataRunnable = null
        }
        // While this is off, any updateTrimData call made during the scroll and bar changes below
        // leaves trimData alone.
        trimDataUpdatesEnabled = false
        val totalNumberOfImages = imageList.totalNumberOfImages
        // Pixel offset of the first trimmed image in the full content width, clamped to
        // 0..totalRequiredPixels: the first whole pixel past its left edge, as getImageIndexForPixel
        // reads a pixel on that edge as the image before; startIndex 50 of 200 images over 4000px
        // gives 1001px.
        val imageListScrollOffsetInPx =
            if (totalNumberOfImages <= 0) 0 else Math.max(
                0,
                Math.min(
                    if (trimData.startIndex <= 0) 0 else (trimData.startIndex.toLong() * imageList.totalRequiredPixels / totalNumberOfImages).toInt() + 1,
                    imageList.totalRequiredPixels
                )
            )
        val endTotalNumberOfImages = imageList.totalNumberOfImages
        // endIndex is inclusive, hence the +1; the last image's right edge, rounded down so that it
        // is read back as that image; endIndex 99 of 200 images over 4000px gives 2000px.
        val trimEndInPx =
            if (endTotalNumberOfImages > 0) Math.max(
                0,
                Math.min(
                    ((trimData.endIndex + 1).toLong() * imageList.totalRequiredPixels / endTotalNumberOfImages).toInt(),
                    imageList.totalRequiredPixels
                )
            ) else 0

        // The list scrolls no further than it can, and the remainder shifts the left bar instead;
        // an offset of 1001px with only 600px scrollable scrolls 600 and leaves 401px for the bar.
        val scrollValue = Math.min(imageListScrollOffsetInPx, imageList.scrollableValue)
        val slidingWindowWidth = slidingWindow.width.toFloat()
        val leftBarWidth = slidingWindow.leftBarSize.width.toFloat()
        val rightBarWidth = slidingWindow.rightBarSize.width.toFloat()
        // Window coordinates: the trimmed content starts after the left bar plus the leftover
        // offset. Continuing with 1001px, 2000px and 600px scrollable, the left fraction is
        // 401/width and the right bar ends at 999 + 401 + both bar widths.
        val actualLeftBarLeftPixel = imageListScrollOffsetInPx - scrollValue + leftBarWidth
        val leftBarLeftPositionPercentage = (actualLeftBarLeftPixel - leftBarWidth) / slidingWindowWidth
        val actualRightBarRightPixel =
            (trimEndInPx - imageListScrollOffsetInPx + actualLeftBarLeftPixel + rightBarWidth)
        val rightBarRightPositionPercentage = actualRightBarRightPixel / slidingWindowWidth
        imageList.setScrollValue(scrollValue)
        slidingWindow.leftBarFraction = leftBarLeftPositionPercentage
        slidingWindow.rightBarFraction = rightBarRightPositionPercentage
        // Clamped only after the raw fractions are written, so the last assignment wins; a range
        // wider than the window is cut to the window's edges.
        if (leftBarLeftPositionPercentage < 0f) {
            slidingWindow.leftBarFraction = 0f
        }
        if (rightBarRightPositionPercentage > 1f) {
            slidingWindow.rightBarFraction = 1f
        }
        slidingWindow.invalidate()
        // Runs only once setUpAfterLayout has given the window its updater, which is always the
        // case because this method is reached only when ready.
        slidingWindow.onNewDataListener?.let { (it as SlidingWindowUpdater).syncProgressBar() }
        // The requested range is stored and reported as given rather than read back from the bars,
        // so clamped bars do not alter what listeners receive.
        this.trimData = trimData
        onTrimDataChangeListener?.onPositionChanged(trimData)
        // Updates turn back on only on a later pass of the message queue, after the changes above
        // have been handled.
        this.post(this.trimDataRunnable)
    }


    /** Sets the current trim region. If called before setup completes, it is stored and applied after setup */
    fun setTrimData(trimData: TrimData) {
        // Captures the argument; when not ready, setUpAfterLayout runs it later through
        // pendingTrimData.
        val task = Runnable { setTrimDataInternal(trimData) }
        if (ready) {
            pendingTrimData = null
            task.run()
        } else {
            pendingTrimData = task
        }
    }

    /**
     * Rounds to the nearest pixel, e.g. 60dp at density 2.625 is 157.5, which rounds to 158.
     */
    fun dpToPx(dp: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (dp * scale).roundToInt()
    }







    /**
     * Each of these getters builds a new wrapper around this view on every read; setUpAfterLayout
     * reads each of them once per setup.
     */
    private val imageListAndSlidingWindowContainerTouchListener
        get() =
            ContainerTouchListener(
                this
            )
    private val imageListNewDataListener get() = ImageListDataListener(this)
    private val progressBarNewDataListener get() = ProgressBarDataListener(this)
    private val slidingWindowOnDrawListener get() = SlidingWindowDrawCallback(this)
    private val slidingWindowNewDataListener
        get() =
            SlidingWindowUpdater(
                this
            )


    fun updateFastScroller() {
        val imageList =
            imageList
        // Zero means the whole strip fits, in which case the window itself is made movable
        // instead.
        val scrollValue = imageList.scrollableValue
        val scrollable = scrollValue > 0
        slidingWindow.isWindowMovable = !scrollable
        if (fastScrollerVisible) {
            fastScroller.let {
                val max = it.max
                // Alpha changes only together with max: 0.3 when there is nothing to scroll, full
                // otherwise.
                if (max != scrollValue) {
                    it.max = scrollValue
                    it.alpha = if (scrollValue <= 0) 0.3f else 1f
                }
                if (scrollerFollowsProgress) {
                    it.progress = imageList.scrolledValue
                }
            }
        }
    }

    /** Recomputes the trim data from the visible images and the sliding window bars */
    fun updateTrimData() {
        if (trimDataUpdatesEnabled) {
            // Bar positions in pixels of the window's active width; the right one becomes an inset
            // from the right edge.
            val leftPosition = slidingWindow.leftPositionInActiveWidth.roundToInt()
            val rightInset = slidingWindow.activeWidth - slidingWindow.rightPositionInActiveWidth.roundToInt()
            val layoutManager = imageList.linearLayoutManager
            val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
            val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
            var newTrimData: TrimData? = null
            // A position of -1 means no item is laid out; newTrimData then stays null and a null
            // range is reported if one was held.
            if (firstVisiblePosition >= 0 && lastVisiblePosition >= 0) {
                val firstItemView = imageList.findViewHolderForAdapterPosition(firstVisiblePosition)?.itemView
                val lastItemView = imageList.findViewHolderForAdapterPosition(lastVisiblePosition)?.itemView
                if (firstItemView != null && lastItemView != null) {
                    val listLocation = IntArray(2)
                    imageList.getLocationOnScreen(listLocation)
                    val listLeft = listLocation[0]
                    val listRight = imageList.width + listLeft
                    val firstItemLocation = IntArray(2)
                    firstItemView.getLocationOnScreen(firstItemLocation)
                    // Distance from the first visible item's left edge to the left bar. With the
                    // list at x 0, that item's left edge at -30 and the bar at 40, it is 70; with
                    // stride 100 and item 5, startPixel is 570.
                    val startOffset = listLeft - firstItemLocation[0] + leftPosition
                    val startPixel =
                        (if (firstVisiblePosition <= 0) 0 else imageList.itemStride * firstVisiblePosition) + startOffset
                    val lastItemLocation = IntArray(2)
                    lastItemView.getLocationOnScreen(lastItemLocation)
                    // Measured the same way from the last visible item's left edge to the point
                    // the right inset leaves free at the list's right edge.
                    val endOffset = listRight - lastItemLocation[0] - rightInset
                    val endPixel =
                        (if (lastVisiblePosition > 0) imageList.itemStride * lastVisiblePosition else 0) + endOffset
                    val startIndex = imageList.getImageIndexForPixel(startPixel)
                    val start = imageList.findImagePosition(startIndex)!!
                    var endIndex = imageList.getImageIndexForPixel(endPixel)
                    // Rounding can yield one image too many, so the last image is dropped, but
                    // never past the start; with a maximum of 200, indexes 10..210 become 10..209.
                    // Only one image is removed.
                    if (endIndex - startIndex + 1 > imageList.maxVisibleImageCount) {
                        endIndex--
                        endIndex = Math.max(startIndex, endIndex)
                    }
                    val end = imageList.findImagePosition(endIndex)!!
                    newTrimData = TrimData(
                        start.inputPositionInInputList,
                        start.imagePositionInInput,
                        startIndex,
                        end.inputPositionInInputList,
                        end.imagePositionInInput,
                        endIndex
                    )
                }
            }
            // Listeners are told only when the new range is not equal to the held one.
            if (newTrimData != trimData) {
                trimData = newTrimData
                onTrimDataChangeListener?.onPositionChanged(newTrimData)
            }
        }
    }

    fun setLeftBarDrawable(drawable: Drawable) {
        slidingWindow.leftBarDrawable = drawable
    }

    fun setLeftRightBarTouchEnabled(enabled: Boolean) {
        slidingWindow.touchEnabled = enabled
    }

    fun setLeftRightBarVisible(enabled: Boolean) {
        slidingWindow.leftRightBarVisible = enabled
    }

    fun setRightBarDrawable(drawable: Drawable) {
        slidingWindow.rightBarDrawable = drawable
    }

    fun setProgressBarProgress(progress: Float) {
        progressBar.progress = progress
    }

    fun setProgressBarTouchEnabled(enabled: Boolean) {
        progressBar.touchEnabled = enabled
    }

    private val fastScrollerProgressListener: TrimmerSeekBarListener
        get() = TrimmerSeekBarListener(this)

    fun dispatchProgressBarData() {
        // While the bar is hidden the data is null, so listeners get a single null on the change.
        val progressBarData = if (!progressBarVisible) null else {
            val imageScrollValue = imageList.scrolledValue
            // The image under the bar is the one at the list's scroll offset plus the bar's
            // position in the active width; a negative index becomes null.
            val imageIndex =
                imageList.getImageIndexForPixel(imageScrollValue + progressBar.progressBarPosition)
            ProgressBarData(
                if (imageIndex < 0) null else imageIndex,
                progressBar.progress, slidingWindow.leftBarSize.width.toFloat() + progressBar.progressBarCenterX
            )
        }
        if (progressBarData != this.progressBarData) {
            this.progressBarData = progressBarData
            onProgressBarDataChangeListener?.onSlidingWindowChanged(progressBarData)
        }
    }


    companion object {
        /**
         * The last step of [TrimmerTask]'s chain. Setup waits for the strip's layout, because bar
         * positions and widths are zero until the views are measured; listeners are attached only
         * afterwards so they never see unmeasured values.
         */
        @JvmStatic
        fun setUpAfterLayout(view: ImageTrimmerView) = with(view) {
            updateFastScroller()
            // On the first setup the progress bar has no listener yet, so these setters only clamp
            // and redraw it; the dispatch below sends the first report.
            progressBar.progressBarMinPosition = slidingWindow.leftPositionInActiveWidth
            progressBar.progressBarMaxPosition = slidingWindow.rightPositionInActiveWidth
            // Reads a range from the current bars first; a queued range run below replaces it.
            updateTrimData()
            dispatchProgressBarData()
            imageListContainer.onImageListAndSlidingWindowContainerTouchListener =
                imageListAndSlidingWindowContainerTouchListener
            imageList.onNewDataListener = imageListNewDataListener
            slidingWindow.onNewDataListener = slidingWindowNewDataListener
            progressBar.onNewDataListener = progressBarNewDataListener
            fastScroller.setOnSeekBarChangeListener(fastScrollerProgressListener)
            // Set before the callbacks so that any setTrimData they make applies at once.
            ready = true
            onReadyCallback?.run()
            pendingTrimData?.run()
            // Applied once; a later layout queues the range held then ([keepTrimData]).
            clearPendingTrimData(this)
        }

        /**
         * Run as [TrimmerTask] kind 2 lays the strip out again: the strip keeps the range it holds.
         * Setup applies that range again on the new layout; until then updates stay off, so the
         * bars read over a strip that is being laid out change no trim data.
         */
        @JvmStatic
        fun keepTrimData(view: ImageTrimmerView) = with(view) {
            // With no range held, nothing is kept and ready is left as it is.
            val held = trimData ?: return@with
            if (ready) {
                ready = false
                // Cancels a pending re-enable so that updates stay off until setup applies the
                // held range and posts its own.
                trimDataRunnable?.let(this::removeCallbacks)
                trimDataUpdatesEnabled = false
                // Not ready, so setTrimData queues the range for setup.
                setTrimData(held)
            }
        }

        @JvmStatic
        fun clearPendingTrimData(view: ImageTrimmerView) {
            // Drops a queued range without running it.
            view.pendingTrimData = null
        }
    }
}
