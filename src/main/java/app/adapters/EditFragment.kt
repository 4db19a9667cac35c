package app.adapters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.fragment.app.FragmentManager
import app.binding.EditorLayoutBinding
import app.gifmaker.editor.FrameEditFragment
import app.holders.BooleanHolder
import app.ui2.BaseDialogFragment
import com.galdafen.droid.gifmaker.R
import com.galdafen.droid.gifmaker.editPage.EditorViewModel
import editor.source.FrameData

/**
 * Full-screen dialog showing the frames of the frame selection screen one page each, opened on the
 * frame in its "_position_" argument. The frame under the pager can be selected, deleted,
 * duplicated (from the popup) or shared as a JPEG.
 */
class EditFragment : BaseDialogFragment(), PopupMenu.OnMenuItemClickListener {

    val viewModel by lazy { EditorTask(this, 0).invoke() as EditorViewModel }

    val binding by lazy { EditorTask(this, 1).invoke() as EditorLayoutBinding }

    /** Index of the frame under the pager; [currentPage] is the same value. */
    var selectedIndex = 0

    var currentPage: Int
        get() = selectedIndex
        set(value) {
            selectedIndex = value
        }

    /** The pager's last scroll state; the duplicate popup opens only while it is idle. */
    var pageState = 0

    var alignPopup: PopupMenu? = null

    /** For each frame, its 1-based number among the selected frames (0 for an unselected one). */
    val frameNumbers = ArrayList<Int>()

    /** The frame selection screen that opened this dialog and owns the frame list. */
    val frameFragment: FrameEditFragment?
        get() = parentFragment as? FrameEditFragment

    val activeFrameFragment: FrameEditFragment?
        get() = frameFragment

    fun requireBinding(): EditorLayoutBinding = binding

    /** Shows this dialog; the short name the callers use for [show]. */
    fun T(manager: FragmentManager, tag: String?) {
        show(manager, tag)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        selectedIndex = savedInstanceState?.getInt("_position_") ?: args.getInt("_position_")
        updateUi()
        binding.viewPager.adapter = MultiViewAdapter(viewModel.frameCache, frameFragment?.frameItems)
        binding.viewPager.setCurrentItem(selectedIndex, false)
        binding.viewPager.registerOnPageChangeCallback(PageChangeListener(0, this))
        binding.selectButton.setOnClickListener(ItemClickListener(0, BooleanHolder(), this))
        binding.deleteButton.setOnClickListener(EditFragmentClickListener(this, 0))
        binding.duplicateButton.setOnClickListener(EditFragmentClickListener(this, 1))
        binding.shareButton.setOnClickListener { EditorTask(this, 2).invoke() }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("_position_", selectedIndex)
        super.onSaveInstanceState(outState)
    }

    /** Both popup entries put a copy of the frame beside it; a copy is the same frame either side. */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.align_left, R.id.align_right -> {
                EditorTask(this, 3).invoke()
                true
            }
            else -> false
        }
    }

    /**
     * Renumbers the selected frames and shows the current frame's selection and number; a frame
     * that is not selected shows no number.
     */
    fun updateUi() {
        val items = frameFragment?.frameItems ?: return
        frameNumbers.clear()
        var number = 0
        for (item in items) {
            if ((item as FrameData).selected) {
                number++
                frameNumbers.add(number)
            } else {
                frameNumbers.add(0)
            }
        }
        if (selectedIndex !in items.indices) return
        val selected = (items[selectedIndex] as FrameData).selected
        binding.selectButton.isSelected = selected
        binding.frameNumberText.text = "${frameNumbers[selectedIndex]}"
        binding.frameNumberText.visibility = if (selected) View.VISIBLE else View.INVISIBLE
    }
}
