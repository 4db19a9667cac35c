/*
 * Runs the full-screen page where the user chooses which frames of the working source container
 * stay selected. reloadFrames flattens each source's images into frameItems, tags each with its
 * source index and pushes them to the frame grid. applySkipMode and deleteCurrentFrame change that
 * list and the container together, then refreshUi recounts and the header is rebuilt. Done writes
 * the container back to the shared EditorViewModel and resets its trim range. Back and Done both
 * dismiss the popup, clear the row selection and drop unreferenced frames from disk.
 */
package app.gifmaker.editor

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import app.adapter2.ItemSelectListener
import app.binding.FrameEditBinding
import app.dialogs.DialogListener
import app.adapter2.ObjectAdapter as ResultCallback
import app.gifmaker.editor.FrameListObserver as ResultListener
import app.editor.clicks.BaseFullScreenEditFragment
import app.extensions.themeColor
import app.items.AddFrameItem
import app.media2.ClickListener
import app.adapter2.ObjectAdapter
import app.videoframes.FrameAdapter as FrameProvider
import trim.GridState as TrimInfo
import app.ui2.BitmapDiskCache
import com.galdafen.droid.gifmaker.R
import com.galdafen.droid.gifmaker.editPage.EditorViewModel
import editor.source.FrameData
import editor.source.SourceContainer
import java.util.ArrayList

class FrameEditFragment: BaseFullScreenEditFragment(), FrameTrimCallback {

    /**
     * Source order is kept across the flattened list; reloadFrames replaces the whole list, while
     * applySkipMode and deleteCurrentFrame change it in place.
     */
    var frameItems = ArrayList<FrameData>()

    /**
     * Index into frameSkipModes last passed to applySkipMode.
     */
    var lastPosition = 0
    /**
     * Both counts are derived from frameItems and recomputed by refreshUi and reloadFrames;
     * selectedCount drives the action button and the header's plural.
     */
    var totalCount = 0
    var selectedCount = 0
    var isDirty = false
    var touchHelper: ItemTouchHelper? = null
    /**
     * Parallel to frameSkipModes by index: position 2 pairs ic_drop_half with SKIP_TWO_FRAME, so
     * the two lists must keep the same order and length.
     */
    val frameIconIds = arrayListOf<Int>(
        R.drawable.ic_keep_all,
        R.drawable.ic_skip_one,
        R.drawable.ic_drop_half,
        R.drawable.ic_remove_all
    )
    val frameSkipModes = arrayListOf<FilterAction>(
        FilterAction.ALL_FRAMES,
        FilterAction.SKIP_ONE_FRAME,
        FilterAction.SKIP_TWO_FRAME,
        FilterAction.NO_FRAME
    )


    val headerText by lazy {
        requireContext().getString(R.string.pref_select_frame)
    }
    val binding by lazy {
        FrameEditBinding.inflate(layoutInflater)
    }
    /**
     * The lazy block runs on first use, after the property initializers below have run, so
     * actionHandler and itemSelectListener are already set when they are wired in.
     */
    override val adapter by lazy {
        FrameAdapter(dependency<BitmapDiskCache>()).apply {
            this.sourceObserver = this@FrameEditFragment.actionHandler
            this.selectListener = this@FrameEditFragment.itemSelectListener
        }
    }
    /**
     * Built once on first access from the container the holder returned at that moment.
     */
    val frameList by lazy {
        FrameProvider(
            containerHolder.container(),
            dependency<BitmapDiskCache>()
        )
    }
    val viewModel by lazy {
        dependency<EditorViewModel>()
    }
    val countView by lazy {
        binding.tvFrameCount
    }
    val clickHandler = FrameClickHandler(this, 2)

    val itemSelectListener = ItemSelectListener(4, this)

    /**
     * With zero frames selected the button is disabled and tinted light gray. When any are
     * selected, the tint reads the theme color, so the fragment must be attached, since context is
     * forced non-null.
     */
    fun updateButtonState() {
        val isAnyActionSelected = selectedCount != 0
        binding.ivAction.isEnabled = isAnyActionSelected
        binding.ivAction.drawable.setTint(if (isAnyActionSelected) context?.themeColor()!! else Color.LTGRAY)
    }

    val actionHandler = ClickDispatcher(1, ObjectAdapter(this))

    /** The add-frame cell's click handler ([actionHandler]), as the page setup names it. */
    val sourceObserver: ClickListener
        get() = actionHandler

    val resultHandler = ResultListener(9, this)

    val resultCallback = ResultCallback(this)

    val dialogHandler = DialogListener(10, this)

    val selectionListener = SelectionListener(this)

    val popupController by lazy {
        PopupController(requireActivity())
    }

    val containerHolder by lazy {
        dependency<SourceContainerHolder>()
    }

    val sourceChangeObserver = SourceChangeObserver(0, this)



    fun countSelected(): Int {
        return frameItems.count { (it as FrameData).selected }
    }

    /**
     * When none are selected, quantity 1 picks the plural form while the format arguments still
     * show 0 and the total. The span starts after the header and its newline, so only the count
     * line gets HeaderLabel: with a 6-character header, it covers index 7 to the end.
     */
    fun buildHeaderText(): SpannableString {
        val remaining = (context?.resources?.getQuantityString(R.plurals.num_frames_selected, if (selectedCount == 0) 1 else selectedCount,
            selectedCount, totalCount))
        val text = "$headerText\n$remaining"
            return SpannableString(text).apply {
                setSpan(TextAppearanceSpan(context,
                    R.style.HeaderLabel), "${headerText}\n".length, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
    }


    /**
     * Back does not write the container to the view model; it only clears up before leaving.
     */
    override fun isBackEnabled(): Boolean {
        popupController.dismissPopup()

        adapter.clearSelection()
        viewModel.removeUnreferencedFrameFromDisk()
        return true
    }

    /**
     * The working container is published, then trim spans the whole result: 10 frames give
     * lastIndex 9 and TrimInfo(0, 0, 0, 0, 9, 9).
     */
    override fun isDoneEnabled(): Boolean {
        viewModel.sourceContainer.setValue(containerHolder.container())
        viewModel.notifySourceReset()
        val lastIndex = containerHolder.container().frameCount() - 1
        viewModel.trim.setValue(TrimInfo(0, 0, 0, 0, lastIndex, lastIndex))

        popupController.dismissPopup()

        adapter.clearSelection()
        viewModel.removeUnreferencedFrameFromDisk()
        return true

    }

    /**
     * The header text is not rebuilt here; callers such as applySkipMode and deleteCurrentFrame
     * set it afterwards.
     */
    fun refreshUi() {
        frameList.setFrames(frameItems)
        selectedCount = countSelected()
        totalCount = frameItems.size

        // The redraw of the row's first cell is posted so it runs on the main thread after the
        // current pass.
        binding.tvFrameCount.post {
            adapter.notifyItemChanged(0)
        }
        updateButtonState()
    }

    override fun notifyFrameUpdated(changed: Boolean, position: Int, item: FrameUpdateType) {
        // Posting runs the task on the main thread after work already queued on that view.
        binding.previewContainer.post(FrameUpdateTask(this, item, changed, position))
    }

    /**
     * Sources come first and one AddFrameItem comes last, which matches the adapter: the last cell
     * is the add-frame cell.
     */
    fun collectItems(): ArrayList<Any> {
        val items = ArrayList<Any>()
        containerHolder.container().sources
            .forEach { s ->
                items.add(s)
            }
        items.add(AddFrameItem())
        return items
    }

    fun scrollToFrame(position: Int) {
        // The frame row list holds one item per source, so the source position is its row.
        binding.rvFrames.post {
            adapter.notifyItemChanged(position)
        }
    }

    // Flattens the images of every source into one list of frame items.
    fun reloadFrames() {
        // position counts sources, not frames: sources with 3 and 2 images give source indexes 0,
        // 0, 0, 1, 1. applySkipMode and deleteCurrentFrame use that index into the container's
        // sources.
        val tempList = ArrayList<FrameData>()
        var position = 0
        for (source in containerHolder.container().sources) {
            val frames = source.imageIdList
            for (frame in frames) {
                tempList.add(
                    FrameData(
                        frame.identifier,
                        frame.imageId,
                        position,
                        frame.isSelected,
                        position
                    )
                )
            }
            position++
        }
        frameItems = tempList
        frameList.setFrames(frameItems)
        val totalFrames = frameItems.size
        // The counts are set from the new list before the header is built, since buildHeaderText
        // reads them.
        if (totalCount != totalFrames) {
            totalCount = totalFrames
        }
        val selectedFrames = countSelected()
        if (selectedCount != selectedFrames) {
            selectedCount = selectedFrames
        }
        binding.tvFrameCount.text = buildHeaderText()
        updateButtonState()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads once when the result is OK and carries data; later container changes reach the
        // page through sourceChangeObserver.
        if (resultCode == Activity.RESULT_OK && data != null) {
            reloadFrames()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DefaultDialog)
        // A restored bundle is used only when the holder has no state yet, so a holder that kept
        // its state wins over the saved copy.
        containerHolder.apply {
            if (savedInstanceState != null) {
                if (state == null)
                    state = savedInstanceState.getParcelable("_key_source_container_")
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // Observers already registered for this view owner are removed before one is added, so a
        // re-created view leaves a single active observer.
        viewModel.sourceContainer.removeObservers(viewLifecycleOwner)
        viewModel.sourceContainer.observe(viewLifecycleOwner, sourceChangeObserver)

        popupController.fragment = this

        // The delayed reload is scheduled only on a fresh start; a re-created view with saved
        // state skips it.
        savedInstanceState ?: binding.rootLayout.postDelayed({
            reloadFrames()
        }, 300L)
        return binding.rootLayout
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The key must match the one onCreate reads back.
        outState.putParcelable("_key_source_container_", containerHolder.container())
        containerHolder.apply {
            outState.putParcelable("_key_source_container_", container())
        }
        super.onSaveInstanceState(outState)
    }

    /** The page's saved settings: the skip mode last applied. */
    val settingsViewModel = FramePageSettings()

    /**
     * Applies the skip mode at [position] of [frameSkipModes] to every frame of the grid: all
     * frames, every second, every third or none stay selected, counted over the whole grid (in
     * the list and in the working container's sources); the position is saved and its icon shown.
     */
    fun applySkipMode(position: Int) {
        lastPosition = position
        // A step of 0 stands for NO_FRAME and is checked before the modulo, so no division by zero
        // happens. With step 3 and 7 frames, indexes 0, 3 and 6 stay selected.
        val step = when (frameSkipModes[position]) {
            FilterAction.ALL_FRAMES -> 1
            FilterAction.SKIP_ONE_FRAME -> 2
            FilterAction.SKIP_TWO_FRAME -> 3
            FilterAction.NO_FRAME -> 0
        }
        val sources = containerHolder.container().sources
        frameItems.forEachIndexed { index, frame ->
            frame.selected = step != 0 && index % step == 0
            // Each frame's choice is also written to its source in the container, so Done
            // publishes the same selection the grid shows.
            sources[frame.srcIndex].setImageSelected(frame.identifier, frame.selected)
        }
        settingsViewModel.saveSelectedIconPosition(position)
        binding.headerIcon.setImageResource(frameIconIds[position])
        refreshUi()
        // The header is rebuilt after refreshUi has recounted.
        binding.tvFrameCount.text = buildHeaderText()
    }

    /** The frame trim dialog opened over this page trims the sources of the working container. */
    override fun getSourceProvider(): FrameTrimCallback.SourceProvider = object : FrameTrimCallback.SourceProvider {
        override fun getSourceContainer(): SourceContainer = containerHolder.container()
    }
    /**
     * Deletes the frame shown by the frame dialog open over this screen (its child EditFragment):
     * from the list and from its source in the working container.
     */
    fun deleteCurrentFrame() {
        // Nothing happens unless a frame dialog is open over the page.
        val dialog = childFragmentManager.fragments.filterIsInstance<app.adapters.EditFragment>().firstOrNull() ?: return
        val index = dialog.selectedIndex
        // An index outside the list is ignored.
        if (index !in frameItems.indices) return
        val item = frameItems.removeAt(index)
        // Every image of that source with the frame's identifier is removed; the source stays, so
        // the other frames keep their source indexes.
        containerHolder.container().sources[item.srcIndex].imageIdList.removeAll { it.identifier == item.identifier }
        refreshUi()
        binding.tvFrameCount.text = buildHeaderText()
    }

    /** The adapter of the frame grid (framesGrid), whose per-frame entries follow [frameItems]. */
    val previewAdapter: app.videoframes.FrameAdapter
        get() = binding.framesGrid.adapter as app.videoframes.FrameAdapter
}
