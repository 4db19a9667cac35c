/*
 * Stroke controls of the text editor: a color pane on the left and a stroke width seek bar on the
 * right. createView builds the lateinit viewBinding that the other methods use, and only the width
 * bar gets a slider listener, with index 3. initSeekBars loads the width from the text data, while
 * color picks and the two reset buttons write into the attached TextEditorFragment.
 */
package app.adjust

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.TwoPaneBinding
import app.gifmaker.color.ColorData
import app.text.editor.TextEditorFragment
import com.galdafen.droid.gifmaker.R
import com.galdafen.droid.gifmaker.customView.ValueSeekBar
import com.galdafen.droid.gifmaker.editPage.EditActivity

class SingleSliderFragment : BaseSliderFragment() {

    override fun isEnabled() = requireTextData().secondaryColor == null

    lateinit var viewBinding: TwoPaneBinding
    /**
     * The left pane's bar is returned as the main seek bar, while getSeekBars lists the right one
     * first.
     */
    override fun getSeekBar(): ValueSeekBar = viewBinding.leftPane.seekBar

    override fun getSeekBars() = listOf(
        viewBinding.rightPane.seekBar,
        viewBinding.leftPane.seekBar
    )

    override fun getDefaultColors() = requireTextData().strokeGradientColors
    override fun setListener(listenerImplementedFragment: Fragment) {
        listener = listenerImplementedFragment as TextEditorFragment
    }

    var listener: TextEditorFragment? = null


    override fun clearListener() {
        listener = null
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        viewBinding = TwoPaneBinding.inflate(inflater, container, false)

        // Populate Left (Color)
        viewBinding.leftPane.label.text = getText(R.string.color)

        // Populate Right (Stroke width)
        viewBinding.rightPane.label.text = getText(R.string.stroke_width)


        viewBinding.rightPane.seekBar.setOnValueSeekBarChangeListener(AdjustSliderListener(this, 3))

        return viewBinding.root
    }

    /**
     * This follows the same flow as the shadow fragment but fills strokeGradientColors, and a null
     * selection clears them.
     */
    override fun onSelectionChanged(colorData: ColorData?) {
        listener?.also {
            val textData = it.textData
            textData.strokeGradientColors = colorData?.colors
            (it.editorHost as EditActivity?)?.onTextEdited(it.textData)
        }
    }

    override fun initSeekBars() {
        viewBinding.rightPane.seekBar.apply {
            // The width range is fixed at 0..5, and the stored width is passed both as the initial
            // value and as the shown progress.
            setupSeekBar(0f, 5f, requireTextData().strokeWidth)
            setProgressValue(requireTextData().strokeWidth)
        }
    }

    override fun applyHighDefault() {
        viewBinding.rightPane.seekBar.setProgressValue(2f)
        listener?.apply {
            // The reset value goes through setStrokeWidth, so the bar shows 2 while the listener
            // receives it by that call.
            setStrokeWidth(2f)
        }
    }

    override fun applyLowDefault() {
        // The low reset sets the bar to 0, and the editor gets 0 through setStrokeWidth.
        viewBinding.rightPane.seekBar.setProgressValue(0f)
        listener?.apply {
            setStrokeWidth(0f)
        }
    }
}
