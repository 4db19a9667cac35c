/*
 * A full-screen dialog for trimming one source's frames. onAttach finds the parent
 * FrameTrimCallback, and onCreateView uses it to pick the source at the "_position_" argument.
 * That source's frames go to the trimmer view through a FrameAdapter, and a FrameBitmapRenderer
 * previews only that source. Moving the trim bars updates cropStart and cropEnd and narrows the
 * preview range. Touching the trimmer pauses playback until the touch ends.
 */
package app.trim

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import app.adapters.ItemClickListener
import app.adapters.ItemDialog
import app.binding.FrameTrimBinding
import app.dispatch2.LayoutChangeListener
import app.gifmaker.editor.ClickDispatcher
import app.gifmaker.editor.FrameTrimCallback
import app.media2.excludeEdgeGestures
import app.playback.SpeedListener
import app.tasks.TaskRunnable
import app.trimmer.OnImageTrimmerTouchListener
import app.trimmer.OnPositionListener
import app.trimmer.ScaleType
import com.galdafen.droid.gifmaker.R
import com.galdafen.droid.gifmaker.editPage.EditorViewModel
import editor.source.SourceContainer
import editor.source.SourceData

class FrameTrimFragment : DialogFragment(), OnPositionListener, SpeedListener,
    OnImageTrimmerTouchListener {
    /**
     * Set in onCreate; reading it earlier through FORMAT_SUBTITLE throws.
     */
    private lateinit var title: String
    /**
     * With fewer frames than this, the trimmer's drag bars are disabled.
     */
    private val minFrameCount: Int = 2
    /**
     * Holds frame_trim_title, or an empty string when the fragment has no context at the first
     * read.
     */
    val contextText: String by lazy(ViewSupplier<String>(this, 0))
    private val frameRenderer: FrameBitmapRenderer by lazy { FrameBitmapRenderer() }
    /**
     * Inflated on first access from the fragment's context, so it must not be read before attach.
     */
    private val binding: FrameTrimBinding by lazy(ViewSupplier<FrameTrimBinding>(this, 1))
    private val viewModel: EditorViewModel by lazy(ViewSupplier<EditorViewModel>(this, 2))
    var sourceData: SourceData? = null
    var trimCallback: FrameTrimCallback? = null
    /**
     * Found the same way as trimCallback and used only to locate the source being trimmed.
     */
    private var sourceDataCallback: FrameTrimCallback? = null
    var cropStart: Int = 0
    var cropEnd: Int = 0

    /**
     * A null trim range resets both ends to 0 before the renderer gets the new range.
     */
    override fun onPositionChanged(trimData: ScaleType?) {
        trimData?.also {
            cropStart = it.startIndex
            cropEnd = it.endIndex
        } ?: run {
            cropStart = 0
            cropEnd = 0
        }
        frameRenderer.setRange(cropStart, cropEnd)
        binding.titleView.post(TaskRunnable(20, this))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        activity?.let {
            ItemDialog(it, this, theme, 1)
        } ?: super.onCreateDialog(savedInstanceState)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (parentFragment is NavHostFragment) {
            (parentFragment as NavHostFragment).childFragmentManager.fragments.find {
                it is FrameTrimCallback
            }?.let {
                trimCallback = it as FrameTrimCallback
            }
        } else if (parentFragment is FrameTrimCallback) {
            trimCallback = parentFragment as FrameTrimCallback
        }
        if (parentFragment is NavHostFragment) {
            (parentFragment as NavHostFragment).childFragmentManager.fragments.forEach {
                if (it is FrameTrimCallback) {
                    sourceDataCallback = it
                    // This return leaves onAttach itself, not just the loop, so any code added
                    // after this block would be skipped once a callback is found.
                    return
                }
            }
        } else if (parentFragment is FrameTrimCallback) {
            sourceDataCallback = parentFragment as FrameTrimCallback
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.frame_delete_title)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_GifMaker_FullScreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The same position is passed to the right button's listener below.
        val position = arguments?.getInt("_position_") ?: 0
        sourceData = sourceDataCallback?.getSourceProvider()?.getSourceContainer()?.sourceList?.get(position)
        val trimmerView = binding.imageTrimmerView
        trimmerView.excludeEdgeGestures()
        trimmerView.addOnLayoutChangeListener(
            LayoutChangeListener(3, trimmerView)
        )
        // The adapter and both listeners are attached only when a source was found.
        sourceData?.also {
            FrameAdapter(viewModel.frameCache, it).also {
                trimmerView.addInput(it)
            }
            trimmerView.onTrimDataChangeListener = this
            trimmerView.onImageTrimmerTouchListener = this
        }
        // For example, a source with one frame leaves the bars disabled, while two or more frames
        // enable them.
        trimmerView.setLeftRightBarTouchEnabled(
                (sourceData?.imageIdList?.size)!! >= minFrameCount
            )
        binding.leftButton.setOnClickListener(
            ClickDispatcher(2, this)
        )
        binding.rightButton.setOnClickListener(
            ItemClickListener(1, this, position)
        )
        frameRenderer.imageView = binding.progressBar
        frameRenderer.frameDelay = viewModel.frameIntervalMs
        (viewModel.sourceContainer.value as SourceContainer?).also {
            // The preview gets a container holding only this source, not the whole project.
            frameRenderer.loadSources((
                SourceContainer(arrayListOf(sourceData!!))), viewModel.frameCache,
                viewModel.frameSize.width, viewModel.frameSize.height)
        }
        frameRenderer.addProgressListener(this)
        frameRenderer.play()
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        frameRenderer.release()
    }

    override fun onPause() {
        super.onPause()
        frameRenderer.pause()
    }

    override fun onResume() {
        super.onResume()
        frameRenderer.play()
    }

    override fun onTouchStart() {
        frameRenderer.pause()
    }

    /**
     * Receives progress from the renderer, which registered this fragment as a listener, and moves
     * the trimmer's progress bar to match.
     */
    override fun onSpeedChanged(position: Float) {
        binding.imageTrimmerView.setProgressBarProgress(position)
    }

    override fun onTouchEnd() {
        frameRenderer.play()
    }

    /** The view binding, for the tasks posted to update the dialog's title. */
    fun requireBinding(): FrameTrimBinding = binding

    /** The format of the title's second line: the number of frames kept. */
    val FORMAT_SUBTITLE: String
        get() = title
}
