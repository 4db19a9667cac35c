/*
 * Shows alignment, case and spacing controls for the text being edited. createView labels the two
 * spacing bars and hooks three alignment views to OptionClickListener with indexes 0 to 2. It also
 * hooks the bars to TextAdjustListener, then applyState copies the current text data into the
 * controls; onRefresh repeats applyState. listener is taken from the grandparent fragment on
 * attach and cleared on detach, so spacing changes made while detached are dropped.
 */
package app.adjust

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.galdafen.droid.gifmaker.R
import app.binding.MultiRootBinding
import app.editor.adapters.ClickActionListener
import textdrawable.TextAlignment as HorizontalAlignment
import app.text.editor.TextEditorFragment
import app.util.Options
import adjustment.AdjustmentBinding
import android.widget.ImageView

class AlignFragment: BaseAdjustFragment() {

    var listener: TextEditorFragment? = null

    /**
     * Makes AdjustFragment.refreshVisibility hide this page's textView whenever it refreshes this
     * page.
     */
    override fun isAlignable(): Boolean {
        return true
    }

    override fun onRefresh() {
        applyState()
    }

    lateinit var binding: MultiRootBinding
    override fun createView(
        inflater: LayoutInflater,
        container: FrameLayout?,
        savedInstanceState: Bundle?
    ): View {

        binding = MultiRootBinding
            .inflate(inflater, container, false)
        binding.apply {

                (frameView as AdjustmentBinding).label.text = getText(R.string.letter_spacing)
                (progressView as AdjustmentBinding).label.text = getText(R.string.line_spacing)

                (footerView as View).setOnClickListener(OptionClickListener(this@AlignFragment,0))
                (contentView as View).setOnClickListener(OptionClickListener(this@AlignFragment,1))
                imageView.setOnClickListener(OptionClickListener(this@AlignFragment,2))

                (frameView as AdjustmentBinding).seekBar.setOnValueSeekBarChangeListener(TextAdjustListener(this@AlignFragment, 0))
                (progressView as AdjustmentBinding).seekBar.setOnValueSeekBarChangeListener(TextAdjustListener(this@AlignFragment, 1))
            }

        // Runs after the listeners are attached, so the controls start from the current text data.
        applyState()

        return binding.root
    }

    fun selectAlignment(id: Int){
        // Each view is selected only when its id equals the given one, so one call also clears the
        // others; an id matching none clears all three.
        binding.apply {
            (contentView as View).isSelected = id == (contentView as View).id
            (footerView as View).isSelected = id == (footerView as View).id
            imageView.isSelected = id == imageView.id
        }
    }

    /**
     * Reads getTextData afresh for every value. Letter spacing is shown on a bar from 0 to 1 and
     * the line spacing multiplier on a bar from 1 to 3, each set up and then moved to the stored
     * value.
     */
    fun applyState(){
        when(getTextData().horizontalAlignment){
            HorizontalAlignment.START -> selectAlignment(R.id.icon_ie_block_left)
            HorizontalAlignment.END -> selectAlignment(R.id.icon_ie_block_right)
            HorizontalAlignment.CENTER -> selectAlignment(R.id.icon_ie_block_center)
        }
        val caseOptions = Options(CaseOption.None).apply {
            for (option in CaseOption.values()) {
                // The first CaseOption whose titleCase equals the text's caseMode wins; with no
                // match the icon stays that of CaseOption.None.
                if (option.titleCase == getTextData().caseMode) {
                    item = option
                    break
                }
            }
        }

        (binding.titleView as ImageView).apply {
            setImageResource(caseOptions.item.icon)
            setOnClickListener(ClickActionListener(8, caseOptions, this@AlignFragment))
        }

        (binding.frameView as AdjustmentBinding).seekBar.setupSeekBar(
            min = 0f,
            max = 1f,
            current = getTextData().letterSpacing)
        (binding.frameView as AdjustmentBinding).seekBar.setProgressValue(getTextData().letterSpacing)

        (binding.progressView as AdjustmentBinding).seekBar.setupSeekBar(
            min = 1f,
            max = 3f,
            current = getTextData().lineSpacingMultiplier)
        (binding.progressView as AdjustmentBinding).seekBar.setProgressValue(getTextData().lineSpacingMultiplier)
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Requires this fragment to sit two levels below a TextEditorFragment; otherwise the cast
        // throws, including when either parent is null.
        listener = parentFragment?.parentFragment as TextEditorFragment
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }
}
