/*
 * The screen previews the edit as a looping frame player drawn through a crop view. It keeps a
 * working copy of trim, crop, rotate/flip and fps in editData. editData is restored from the saved
 * bundle or built from the view model in onCreateView, and the crop view writes back into it
 * through saveCropViewState. Only isDoneEnabled copies editData back into the view model. The
 * player is created in onCreate, given its source, range and delay in onCreateView, played or
 * paused by onResume, onPause and the button, and released in onDestroy.
 */
package editor

import android.graphics.Bitmap
import android.graphics.RectF
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.media3.AspectRatio
import app.editor.clicks.BaseFullScreenEditFragment
import com.galdafen.droid.gifmaker.R
import com.galdafen.droid.gifmaker.editPage.EditActivity as EditPageActivity
import com.galdafen.droid.gifmaker.editPage.EditorViewModel
import androidx.appcompat.widget.TooltipCompat
import com.google.android.material.tabs.TabLayoutMediator
import app.crop.CropData
import app.dispatch5.DispatchTask
import app.view.binding.PreviewSwitchBinding
import app.fps.FpsData
import edit.rotateflip.RotateFlipData
import screen.EditorScreen
import trim.GridState
import app.media2.dpToPxInt
import kotlin.math.roundToInt

class EditorFragment : BaseFullScreenEditFragment(), EditorScreen, com.canhub.cropper.CropImageView.OnSetCropWindowChangeListener {
    /**
     * instance is set in onCreate and cleared in onDestroy, so it is null outside that span.
     */
    companion object  {
        @JvmStatic
        var instance: EditorFragment? = null
    }

    /**
     * frameSize comes from the view model in onCreateView; it sizes the blank crop bitmap and
     * divides the crop rect in saveCropViewState.
     */
    lateinit var frameSize: Size
    private lateinit var player: FramePlayer
    lateinit var editData: EditData
    override fun isBackEnabled(): Boolean = true

    /**
     * Every call of this also writes the trim, crop, rotate/flip and fps values from
     * editData into the view model before returning true. Calling it is never side-effect free.
     */
    override fun isDoneEnabled(): Boolean {
            // The trim is rebuilt only from editData's start and end indexes; the other GridState
            // arguments are 0.
            editorViewModel.trim.setValue(
                GridState(
                    0,
                    editData.startIndex,
                    editData.startIndex,
                    0,
                    editData.endIndex,
                    editData.endIndex
                )
            )
            editorViewModel.crop.setValue(CropData(normalizedRect = editData.normalizedCropRect, ratio = editData.cropRatio))
            editorViewModel.rotateFlip.setValue(
                RotateFlipData(
                    flippedHorizontally = editData.flippedHorizontally,
                    flippedVertically = editData.flippedVertically,
                    rotation = editData.rotation
                )
            )
            editorViewModel.fps.setValue(FpsData(fps = editData.fps))
            return true
        }

    /**
     * Tracks what the play button last asked for; pauseAndShowPlay does not reset it, but onResume
     * sets it back to true.
     */
    var showPreview: Boolean = true
    /**
     * selectedOption's ordinal is the tab position, the saved index and the currentState value.
     */
    var selectedOption: EditOption = EditOption.TRIM
    private lateinit var editorViewModel: EditorViewModel
    lateinit var binding: PreviewSwitchBinding
    override fun onSaveInstanceState(outState: Bundle) {
        // Both keys are read back in onCreateView, so they must match the strings used there.
        outState.putInt("option_index", selectedOption.ordinal)
        outState.putParcelable("edit_data", editData)
        super.onSaveInstanceState(outState)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        instance = this
        // The player is built and prepared before any view exists; its source and crop view are
        // attached later, in onCreateView.
        player = FramePlayer()
        player.prepare()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        if (savedInstanceState != null) {
            // If the key is missing, the current ordinal is the default, which keeps TRIM.
            val optionIndex = savedInstanceState.getInt("option_index", selectedOption.ordinal)
            selectedOption = EditOption.values()[optionIndex]
        }
        val viewModel1 = EditorViewModel.createEditorViewModel(requireActivity())
        frameSize = viewModel1.frameSize
        // Saved editData wins, so crop edits survive recreation. Otherwise every view model value
        // must be non-null or the !! throws. RectF(...) copies the rect, so later crop changes do
        // not alter the view model's rect.
        editData = savedInstanceState?.getParcelable<EditData>("edit_data")
            ?: EditData(
                startIndex = viewModel1.trim.value!!.startIndex,
                endIndex = viewModel1.trim.value!!.endIndex,
                normalizedCropRect = RectF( viewModel1.crop.value!!.normalizedRect),
                cropRatio = viewModel1.crop.value!!.ratio,
                rotation = viewModel1.rotateFlip.value!!.rotation,
                flippedHorizontally = viewModel1.rotateFlip.value!!.flippedHorizontally,
                flippedVertically = viewModel1.rotateFlip.value!!.flippedVertically,
                fps = viewModel1.fps.value!!.fps
            )
        editorViewModel = viewModel1


        binding = PreviewSwitchBinding.inflate(inflater, container, false)
        val pagerAdapter = TabPagerAdapter(childFragmentManager, requireActivity().lifecycle)
        binding.viewPager.adapter = pagerAdapter
        // Swiping is off, so pages change only through the tabs.
        binding.viewPager.isUserInputEnabled = false
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = EditOption.values()[position].name
        }.attach()

        // Clears the long-press tooltip on each tab.
        for (i in 0 until binding.tabLayout.tabCount) {
            val tab = binding.tabLayout.getTabAt(i)
            tab?.view?.let { tabView ->
                TooltipCompat.setTooltipText(tabView, null)
            }
        }
        binding.tabLayout.setTabRippleColor(null)
        // Opens on the restored option's tab instead of the first.
        val selectedTab = binding.tabLayout.getTabAt(selectedOption.ordinal)
        binding.tabLayout.selectTab(selectedTab, true)

        binding.btnPlayPause.setOnClickListener {
            showPreview = !showPreview
            if (showPreview) {
                player.play()
                binding.btnPlayPause.setImageResource(R.drawable.pause)
            } else {
                pauseAndShowPlay()
            }
        }
        binding.toolbar.tvTitle.setText(R.string.title_preview)
        binding.toolbar.btnDone.setOnClickListener {
            pauseAndShowPlay()
            // The listener is removed so a second tap cannot call finishEditor again; the finish
            // runs 200 ms later on the main thread, after the pause.
            it.setOnClickListener(null)
            Handler(Looper.getMainLooper()).postDelayed({
                (requireActivity() as EditPageActivity).finishEditor()
            }, 200)
        }
        // Closing passes true to finishEditor, which Done does not; close() does the same.
        binding.toolbar.btnClose.setOnClickListener {
            pauseAndShowPlay()
            (requireActivity() as EditPageActivity).finishEditor(true)
        }

        player.setSource(editorViewModel.sourceContainer.value, editorViewModel.frameCache,
            frameSize.width, frameSize.height)
        player.cropView = binding.cropImageView
        player.setFrameRange(editData.startIndex, editData.endIndex)
        // Worked example: fps 15 gives 1 / 15 * 1000 = 66.67, rounded to 67 ms per frame.
        val frameTimeMs = (1f / editData.fps * 1000).roundToInt()
        player.frameDelayMs = frameTimeMs
        binding.cropImageView.apply {
            // On API 29 and later the crop view gets 50 dp side margins.
            if (Build.VERSION.SDK_INT >= 29) {
                val lp = layoutParams as ConstraintLayout.LayoutParams
                lp.marginStart = requireContext().dpToPxInt(50)
                lp.marginEnd = requireContext().dpToPxInt(50)
                layoutParams = lp
            }
        }
        // A blank ARGB_8888 bitmap the size of a frame gives the crop view frame-sized image
        // coordinates. That is why its cropRect can be divided by frameSize.
        binding.cropImageView.setImageBitmap(
            Bitmap.createBitmap(frameSize.width, frameSize.height, Bitmap.Config.ARGB_8888)
        )
        // Posted so the crop view has its image: it starts from editData's crop, rotation and
        // flips, and then takes the page's listeners (DispatchTask kind 21).
        binding.cropImageView.post(DispatchTask(21, binding.cropImageView, this))
        // Posted after the DispatchTask, so it runs after that setup and reads the view's
        // resulting state back into editData.
        binding!!.cropImageView.post {
            saveCropViewState()
        }
        return binding!!.getRoot()
    }
    fun saveCropViewState() {
        // Writes into editData's fields. Example: a fixed 16:9 window stores 16 / 9 = 1.78. On a
        // 400x300 frame, a cropRect of (100, 75, 300, 225) becomes (0.25, 0.25, 0.75, 0.75).
        with(editData) {
            // A free crop window has no ratio and is stored as Original's.
            cropRatio = binding.cropImageView.let { if (it.isFixAspectRatio) it.aspectRatio.first.toFloat() / it.aspectRatio.second else null } ?: AspectRatio.Original.ratio
            // cropRect is only read after the placeholder bitmap is set, so the !! relies on that
            // image being present.
            binding.cropImageView.cropRect!!.let {
                // Crop rect is stored relative to the frame size
                normalizedCropRect = RectF(
                    it.left.toFloat() / frameSize.width,
                    it.top.toFloat() /  frameSize.height,
                    it.right.toFloat() / frameSize.width,
                    it.bottom.toFloat() / frameSize.height
                )
            }

            // The view's integer degrees are stored as a float.
            rotation = binding.cropImageView.rotatedDegrees.toFloat()
            flippedHorizontally = binding.cropImageView.isFlippedHorizontally
            flippedVertically = binding.cropImageView.isFlippedVertically
        }
    }
    /**
     * Only pauses and swaps the icon; showPreview keeps its value.
     */
    fun pauseAndShowPlay() {
        player.pause()
        binding.btnPlayPause.setImageResource(R.drawable.play)
    }

    override fun onDestroy() {
        super.onDestroy()
        instance = null
        // The player is released after super.onDestroy, and instance is already null by then.
        player.release()
    }

    override fun onPause() {
        super.onPause()
        pauseAndShowPlay()
    }

    override fun onResume() {
        super.onResume()
        showPreview = true
        // Resuming always restarts playback, even if the user had paused before leaving.
        player.play()
        binding.btnPlayPause.setImageResource(R.drawable.pause)
    }

    fun updateFrameCounter() {
        val current = player.getCurrentFrameIndex()
        val lastFrameIndex = player.getLastFrameIndex()
        binding.tvFrameCounter.let {
            // Indexes are 0-based but shown 1-based, so current 0 and last 29 show "1 / 30".
            it.text = "${current + 1} / ${lastFrameIndex + 1}"
        }
    }

    override var currentState: Int
        get() = selectedOption.ordinal
        set(value) { selectedOption = EditOption.values()[value] }

    /**
     * Reads the pager's live position, which may differ from selectedOption because tab changes do
     * not update it here.
     */
    override fun computeState(): Int = binding.viewPager.currentItem

    override fun binding(): PreviewSwitchBinding = binding

    /**
     * A refresh only redraws the frame counter text.
     */
    override fun refresh() = updateFrameCounter()

    override fun close() {
        pauseAndShowPlay()
        (requireActivity() as EditPageActivity).finishEditor(true)
    }

    /** Saves the crop view's current state into the edit data (as [saveCropViewState]). */
    fun saveCropFromView() = saveCropViewState()
    /** The player of the preview, for the editor's seek bar and progress callback. */
    fun getPlayer(): FramePlayer = player

    /** A moved or resized crop window goes into editData at once. */
    override fun onCropWindowChanged() = saveCropViewState()
}
