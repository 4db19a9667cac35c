/*
 * Builds the editor's trim page. It has a trimmer view with thumbnails and a progress bar, and a
 * timeline view without thumbnails. Both get frames from the activity-scoped EditorViewModel's
 * frame cache and source container. createContent wires the views and registers this fragment with
 * them, the frame player and the current-sticker observer. onDestroyView removes the sticker,
 * player and observer registrations. Trim position changes go into currentTimelineInfo,
 * sliding-window changes show a 1-based frame label, and speed changes recompute the progress bar
 * from the player's frame counter under its lock.
 */
package app.sticker2

import com.galdafen.droid.gifmaker.R
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF
import android.os.Bundle
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter2.ObjectAdapter
import app.adapters.MultiViewAdapter
import app.dispatch2.ClickActionListener
import app.dispatch2.DispatchRunnable
import app.dispatch2.LayoutChangeListener
import app.editor.clicks.BaseEditFragment
import app.gifmaker.editor.EditorObserver
import app.gifmaker.editor.ItemSpacingDecoration
import app.playback.FramePlayer
import app.playback.SpeedListener
import stickers.Sticker
import app.sticker.TrimmerIconSticker
import stickers.ImageSticker as BitmapSticker
import stickers.TextSticker
import app.range.FrameRange
import app.trimmer.OnPositionListener
import app.trimmer.OnSlidingWindowListener
import app.trimmer.ProgressBarData
import app.trimmer.ScaleType
import app.ui.dpToPx
import app.ui.initEdit
import app.util.FragmentHelper
import app.sticker2.TrimTimelineBinding as PreviewSwitchBinding
import com.galdafen.droid.gifmaker.editPage.EditActivity
import com.galdafen.droid.gifmaker.editPage.EditActivity as CreditCountdownTimer
import com.galdafen.droid.gifmaker.editPage.EditorViewModel
import kotlin.math.ceil

class TrimFragment : BaseEditFragment(), OnPositionListener, OnSlidingWindowListener,
    SpeedListener, trimming.TrimScreen {
    /**
     * Scoped to the activity, so this fragment shares one instance with anything else in the same
     * activity that requests EditorViewModel.
     */
    val viewModel: EditorViewModel by lazy {
        ViewModelProvider(requireActivity())[EditorViewModel::class.java]
    }

    /**
     * Taken from EditActivity.instance in createContent. It can stay null, so every use goes
     * through a safe call.
     */
    var frameSink: FramePlayer? = null
    lateinit var binding: PreviewSwitchBinding
    lateinit var currentStickerObserver: EditorObserver
    /**
     * Must be assigned before the first trim position change arrives, because onPositionChanged
     * reads it without a check and a lateinit read before assignment throws.
     */
    lateinit var currentTimelineInfo: FrameRange
    /**
     * The thumbnail-less input of the timeline view. resetTrim counts frames through it, so
     * createContent must have run first.
     */
    lateinit var timelineFrameInput: TimelineFrameInput
    var hostCallback: CreditCountdownTimer? = null
    var activeSticker: Sticker? = null
    var initialized = false

    /**
     * Three label-and-icon entries. The replace and delete labels are uppercased and the first is
     * used as returned.
     */
    val trimMenuItems = ArrayList<StickerEditItemModel>().apply {
        add(
            StickerEditItemModel(
                FragmentHelper.getText(R.string.sticker_menu_add),
                R.drawable.ic_menu_trim
            )
        )
        add(
            StickerEditItemModel(
                FragmentHelper.getText(R.string.sticker_menu_replace).uppercase(),
                R.drawable.ic_menu_trim_split
            )
        )
        add(
            StickerEditItemModel(
                FragmentHelper.getText(R.string.sticker_menu_delete).uppercase(),
                R.drawable.ic_menu_trim_reset
            )
        )
    }

    /**
     * Five label-and-icon entries, of which only the font and style labels are uppercased.
     */
    val speedMenuItems = ArrayList<StickerEditItemModel>().apply {
        add(
            StickerEditItemModel(
                FragmentHelper.getText(R.string.text_menu_add),
                R.drawable.ic_menu_speed
            )
        )
        add(
            StickerEditItemModel(
                FragmentHelper.getText(R.string.sticker_menu_edit),
                R.drawable.ic_menu_speed_default
            )
        )
        add(
            StickerEditItemModel(
                FragmentHelper.getText(R.string.text_menu_font).uppercase(),
                R.drawable.ic_menu_speed_fast
            )
        )
        add(
            StickerEditItemModel(
                FragmentHelper.getText(R.string.text_menu_adjust),
                R.drawable.ic_menu_speed_faster
            )
        )
        add(
            StickerEditItemModel(
                FragmentHelper.getText(R.string.text_menu_style).uppercase(),
                R.drawable.ic_menu_speed_slow
            )
        )
    }

    /**
     * Three label-and-icon entries, of which only the delete label is uppercased.
     */
    val reverseMenuItems = ArrayList<StickerEditItemModel>().apply {
        add(
            StickerEditItemModel(
                FragmentHelper.getText(R.string.pixelate_menu_add),
                R.drawable.ic_menu_reverse
            )
        )
        add(
            StickerEditItemModel(
                FragmentHelper.getText(R.string.sticker_menu_edit),
                R.drawable.ic_menu_reverse_default
            )
        )
        add(
            StickerEditItemModel(
                FragmentHelper.getText(R.string.sticker_menu_delete).uppercase(),
                R.drawable.ic_menu_reverse_reset
            )
        )
    }

    /**
     * Starts with an empty item list. createContent attaches it to the horizontal recycler and
     * sets this fragment as its callback.
     */
    val trimAdapter = MultiViewAdapter(7).apply {
        items = ArrayList<StickerEditItemModel>()
    }

    override fun getTitle(): String {
        return getString(R.string.trim_title)
    }

    override fun createContent(inflater: LayoutInflater, container: ViewGroup?, savedState: Bundle?): View {
        binding = PreviewSwitchBinding.inflate(inflater, container, false)
        binding.recyclerView.layoutManager =
            LinearLayoutManager(this.requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = trimAdapter
        // The spacing is 40dp converted to pixels for the current display.
        binding.recyclerView.addItemDecoration(ItemSpacingDecoration(dpToPx(requireContext(), 40), -1, 2))
        trimAdapter.callback = this
        val trimmerView = binding.trimmerView
        // Both end bars of this trimmer are made untouchable and hidden, so users cannot drag its
        // range on this view.
        trimmerView.setLeftRightBarTouchEnabled(false)
        trimmerView.setLeftRightBarVisible(false)
        val frameInput = TimelineFrameInput(
            viewModel.frameCache,
            viewModel.sourceContainer.value,
            true
        )
        trimmerView.addInput(frameInput)
        // Allows as many visible images as the source has frames.
        trimmerView.maxVisibleImageCount = frameInput.frameCount()
        val start = viewModel.trim.value.start
        val end = viewModel.trim.value.end
        // Start and end are read as 0-based frame indices, and the caption below adds 1 to each: a
        // trim of 4..19 shows "5 - 20".
        trimmerView.setTrimData(ScaleType(0, start, start, 0, end, end))
        trimmerView.onProgressBarDataChangeListener = this

        initEdit(trimmerView)
        trimmerView.addOnLayoutChangeListener(LayoutChangeListener(3, trimmerView))
        binding.captionView.text = "${start + 1} - ${end + 1}"
        val timelineView = binding.timelineTrimmerView
        // Built with showThumbnails false, so this strip's loadFrame never loads images, unlike
        // frameInput above.
        timelineFrameInput =
            TimelineFrameInput(viewModel.frameCache, viewModel.sourceContainer.value, false)
        timelineView.addInput(timelineFrameInput)
        timelineView.maxVisibleImageCount = timelineFrameInput.frameCount()
        timelineView.onTrimDataChangeListener = this
        timelineView.onSlidingWindowDrawListener = ObjectAdapter(this)
        initEdit(timelineView)
        timelineView.addOnLayoutChangeListener(LayoutChangeListener(3, timelineView))
        binding.playerView.setOnClickListener(ClickActionListener(19, this))

        currentStickerObserver = EditorObserver(2, this)
        // Bound to the view lifecycle owner. onDestroyView also removes this observer explicitly.
        viewModel.observeCurrentSticker(this.viewLifecycleOwner, currentStickerObserver)
        frameSink = EditActivity.instance?.getFramePlayer()
        // Registers this fragment with the player, and onDestroyView removes it again. With no
        // player, no registration happens.
        frameSink?.addProgressListener(this)
        val progressTrimmerView = binding.trimmerView
        // The progress label and the trimmer start invisible. The runnable posted to the root runs
        // later on the UI thread, after this method has returned.
        binding.progressView.visibility = View.INVISIBLE
        progressTrimmerView.visibility = View.INVISIBLE
        this.binding.root.post(EditController(progressTrimmerView, this, 0))
        return binding.root
    }

    override fun isBackEnabled(): Boolean {
        // Back runs the same confirmDone as the Done button, and the result is false whatever
        // confirmDone does.
        confirmDone()
        return false
    }

    override fun isDoneEnabled(): Boolean {
        return true
    }

    override fun onDoneClicked() = confirmDone()

    fun drawLabel(text: String, canvas: Canvas, rectF: RectF) {
        val textPaint = TextPaint()
        textPaint.color = Color.WHITE
        // Text size follows the rect: a 50px-tall rect gives 20px text.
        textPaint.textSize = rectF.height() * 0.4f
        // Rounded up so the layout is at least as wide as the rect: a width of 120.3 becomes 121.
        val layoutWidth = ceil(rectF.width()).toInt()
        // At most one line, cut with an ellipsis at the end when the text is wider than
        // layoutWidth.
        val staticLayout = StaticLayout.Builder.obtain(text, 0, text.length, textPaint, layoutWidth)
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setLineSpacing(0f, 1f)
            .setIncludePad(false)
            .setMaxLines(1)
            .setEllipsize(TextUtils.TruncateAt.END)
            .build()
        // Starts 5dp in from the left edge. The text is centered vertically on rectF.centerY().
        canvas.translate(
            rectF.left + dpToPx(requireContext(), 5),
            rectF.centerY() - staticLayout.height / 2f
        )
        // The translation is not undone here, so it stays on the canvas for whatever the caller
        // draws next.
        staticLayout.draw(canvas)
    }

    fun unregisterStickerListener() {
        // Does nothing when no sticker is active. Each of the three sticker types keeps this
        // fragment in a different list, and any other type is left alone.
        activeSticker?.also {
            when (it) {
                is BitmapSticker -> {
                    it.newBitmapListeners.remove(this)
                }

                is TextSticker -> {
                    it.textDrawable.boundViews.remove(this)
                }

                is TrimmerIconSticker -> {
                    it.boundViews.remove(this)
                }
            }
        }
    }


    fun updateProgressBar() {
        frameSink?.let {
            val animatedView = binding.trimmerView
            // Stays 1, a full bar, when the counter has no frames, so no division by zero happens.
            var fraction = 1f
            // Holding frameLock reads currentFrame and count as one consistent pair; for example,
            // frame 15 of 60 gives 0.25.
            synchronized(it.frameLock) {
                val frameCounter = it.frameCounter
                if (frameCounter.count != 0) {
                    fraction = frameCounter.currentFrame().toFloat() / frameCounter.count
                }
            }
            animatedView.setProgressBarProgress(fraction)
        }
    }

    override fun onPositionChanged(scale: ScaleType?) {
        // A null scale is ignored, so the range keeps its last value.
        scale ?: return
        currentTimelineInfo.setRange(scale.trimStart, scale.trimEnd)
    }

    override fun onSlidingWindowChanged(scale: ProgressBarData?) {
        scale ?: return
        val progressView = binding.progressView
        // Shown 1-based, so image position 0 displays as 1. A null position sets the text to null.
        progressView.text = scale.imagePosition?.let { (it + 1).toString() }
        progressView.post(DispatchRunnable(progressView, scale, this, 21))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host context is not a CreditCountdownTimer.
        hostCallback = context as CreditCountdownTimer
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes this fragment from the active sticker's list, from the frame player and from the
        // current-sticker observer registration.
        unregisterStickerListener()
        frameSink?.removeProgressListener(this)
        viewModel.removerCurrentStickerObserver(currentStickerObserver)
    }

    override fun onSpeedChanged(newSpeed: Float) {
        // Recomputes the bar from the player's current frame; newSpeed itself is not read.
        updateProgressBar()
    }

    /** The option list's adapter ([trimAdapter]), as the sticker observer names it. */
    val optionsAdapter: MultiViewAdapter
        get() = trimAdapter

    /** The sticker being trimmed ([activeSticker]), as the sticker observer names it. */
    var selectedSticker: Sticker?
        get() = activeSticker
        set(value) {
            activeSticker = value
        }

    /** True once this page registered itself on a sticker ([initialized]). */
    var listenersAdded: Boolean
        get() = initialized
        set(value) {
            initialized = value
        }

    /** Resets the trim range to the full timeline: frame 0 through the last frame. */
    fun resetTrim() {
        // With 30 frames, last is 29 and the range becomes 0..29.
        val last = timelineFrameInput.frameCount() - 1
        // Only the trimmer view gets the new range. The caption and the view model's trim are not
        // changed by this method.
        binding.trimmerView.setTrimData(ScaleType(0, 0, 0, 0, last, last))
    }
}
