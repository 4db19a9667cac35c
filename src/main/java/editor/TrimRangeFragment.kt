package editor

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dispatch2.LayoutChangeListener
import app.trim.FrameAdapter
import app.trimmer.OnPositionListener
import app.trimmer.ScaleType
import app.ui.initEdit
import com.galdafen.droid.gifmaker.editPage.EditorViewModel
import com.galdafen.droid.imagetrimmer.ImageTrimmerView

/**
 * The trim page of the EditorFragment's pager: a strip of the editor's selected frames whose
 * sliding window sets the range the editor keeps and plays (editData.startIndex/endIndex).
 */
class TrimRangeFragment : BaseEditFragment(), OnPositionListener {

    lateinit var trimmerView: ImageTrimmerView
    var listener: EditorFragment? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws unless this fragment is nested in an EditorFragment.
        listener = parentFragment as EditorFragment
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val viewModel = EditorViewModel.createEditorViewModel(requireActivity())
        trimmerView = ImageTrimmerView(requireContext(), null)
        // One input holding the selected frames of all sources, the frames the editor's player plays.
        val frames = FrameAdapter(viewModel.sourceContainer.value, viewModel.frameCache)
        trimmerView.addInput(frames)
        // Below two frames the bars stay put, since a range needs a start and an end.
        trimmerView.setLeftRightBarTouchEnabled(frames.frameCount() >= 2)
        initEdit(trimmerView)
        trimmerView.addOnLayoutChangeListener(LayoutChangeListener(3, trimmerView))
        trimmerView.onTrimDataChangeListener = this
        onEditDataChanged()
        return trimmerView
    }

    /** Puts the sliding window on the edit data's range (one input, so image and total indices agree). */
    override fun onEditDataChanged() {
        listener?.editData?.run {
            trimmerView.setTrimData(ScaleType(0, startIndex, startIndex, 0, endIndex, endIndex))
        }
    }

    /** A moved window becomes the edit data's range and the range the preview plays; no range (no frame shown) changes nothing. */
    override fun onPositionChanged(leftPosition: ScaleType?) {
        val range = leftPosition ?: return
        listener?.run {
            editData.startIndex = range.trimStart
            editData.endIndex = range.trimEnd
            getPlayer().setFrameRange(range.trimStart, range.trimEnd)
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so that a window change after detach touches no edit data.
        listener = null
    }
}
