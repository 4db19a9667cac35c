package editing

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.binding.TrimScreenBinding
import app.trimmer.OnImageTrimmerTouchListener
import app.trimmer.OnPositionListener
import app.trimmer.ScaleType
import video.thumb.ImageInput

/**
 * The base of the trim screens (GIF and video). The screen is opened with its trim data under
 * [EXTRA_TRIM_DATA]; it shows the subclass's preview above an image trimmer over the subclass's
 * input, plays the chosen range, and exports it with the export button. The subclass prepares its
 * frames and calls [onFramesReady] once they can be shown.
 */
abstract class EditController : AppCompatActivity(), OnPositionListener, OnImageTrimmerTouchListener {
    lateinit var binding: TrimScreenBinding

    /** True while the user drags on the trimmer; playback progress is not shown then. */
    var isUserSeeking = false

    /** True while playback moves the trimmer's progress bar, so the change is not taken as a seek. */
    var isUpdatingProgress = false

    /** The playback speed of the preview, handed to the export. */
    var playbackSpeed: Float = 1f

    private var rangeStart = 0
    private var rangeEnd = 0
    private var previewReady = false

    /**
     * Prepares the frames to show; by default they are ready once the screen is created (a video is
     * read as it plays), so the subclass's own onCreate has set its data first.
     */
    open fun prepareFrames() {
        binding.root.post {
            if (!isFinishing) onFramesReady()
        }
    }
    abstract fun resumePlayback()
    abstract fun pausePlayback()
    abstract fun seekTo(position: Int)
    abstract fun setTrimRange(start: Int, end: Int)
    abstract fun provideInput(): ImageInput
    abstract fun previewView(): View
    abstract fun frameRate(): Float
    abstract fun onFrameRateChanged(f: Float)
    abstract fun formatPosition(position: Int): String
    abstract fun formatRange(position: Int, lastPlayablePosition: Int): String
    abstract fun isVideoMode(): Boolean
    abstract fun isFrameMode(): Boolean
    abstract fun stopPreview()
    abstract fun setupPreview()
    abstract fun startExport(startFrameIndex: Int, endFrameIndex: Int, intent: Intent)

    /** The data this screen was opened with. */
    fun trimData(): app.trim2.EditController =
        intent.getParcelableExtra(EXTRA_TRIM_DATA)
            ?: throw IllegalStateException("The trim screen was opened without $EXTRA_TRIM_DATA.")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TrimScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.exportButton.setOnClickListener {
            pausePlayback()
            startExport(rangeStart, rangeEnd, Intent())
        }
    }

    /** Frames are prepared once the subclass's onCreate has set up what their arrival needs. */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        prepareFrames()
    }

    /** Shows the preview and the trimmer once the subclass's frames are there, and starts playing. */
    fun onFramesReady() {
        setupPreview()
        val preview = previewView()
        (preview.parent as? ViewGroup)?.removeView(preview)
        binding.previewContainer.addView(preview)
        previewReady = true
        val input = provideInput()
        rangeStart = 0
        rangeEnd = maxOf(input.frameCount() - 1, 0)
        binding.trimmerView.onTrimDataChangeListener = this
        binding.trimmerView.onImageTrimmerTouchListener = this
        binding.trimmerView.addInput(input)
        setTrimRange(rangeStart, rangeEnd)
        binding.rangeTextView.text = formatRange(rangeStart, rangeEnd)
        resumePlayback()
    }

    override fun onPositionChanged(leftPosition: ScaleType?) {
        val range = leftPosition ?: return
        rangeStart = range.startIndex
        rangeEnd = range.endIndex
        setTrimRange(rangeStart, rangeEnd)
        binding.rangeTextView.text = formatRange(rangeStart, rangeEnd)
    }

    override fun onTouchStart() {
        isUserSeeking = true
        pausePlayback()
    }

    override fun onTouchEnd() {
        isUserSeeking = false
        seekTo(rangeStart)
        resumePlayback()
    }

    override fun onPause() {
        super.onPause()
        if (previewReady) pausePlayback()
    }

    override fun onResume() {
        super.onResume()
        if (previewReady) resumePlayback()
    }

    override fun onDestroy() {
        if (previewReady) stopPreview()
        super.onDestroy()
    }

    companion object {
        const val EXTRA_TRIM_DATA = "trim_data"
    }

    /** Exports started and not yet cleared. */
    var exportCount: Int = 0

    /** The exports still pending: the same count as [exportCount], lowered as each one is cleared. */
    var pendingCount: Int
        get() = exportCount
        set(value) {
            exportCount = value
        }

    /** True when the preview should play: it is set up, the screen is resumed and the user is not dragging. */
    val shouldPlay: Boolean
        get() = previewReady && !isUserSeeking &&
            lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)

    /** The frames per second of the output: the input's rate when it is a video, else [frameRate]. */
    val outputFps: Int
        get() = Math.round((provideInput() as? video.thumb.VideoFrameSource)?.framesPerSecond ?: frameRate())

    /** The data this screen was opened with, handed back with its result. */
    fun createPageOpeningData(): app.trim2.EditController = trimData()

    /** Shows the range start again and plays on when the screen may play. */
    fun refreshFrame() {
        if (!previewReady) return
        seekTo(rangeStart)
        if (shouldPlay) resumePlayback()
    }
}
