/*
 * Slider page for the text background. The right bar sets the background radius from 0 to 30
 * through AdjustSliderListener index 0. getDefaultColors exposes the current background colours,
 * and onSelectionChanged stores new colours and tells EditActivity. applyHighDefault and
 * applyLowDefault snap the radius to 10 or 0. Every change goes through listener, which
 * setListener sets and clearListener empties.
 */
package app.adjust

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.galdafen.droid.gifmaker.R
import com.galdafen.droid.gifmaker.customView.ValueSeekBar
import com.galdafen.droid.gifmaker.editPage.EditActivity
import app.binding.TwoPaneBinding
import app.gifmaker.color.ColorData
import app.text.editor.TextEditorFragment

class ColorFragment : BaseSliderFragment() {
    /**
     * Left bar first, then the radius bar.
     */
    override fun getSeekBars(): List<ValueSeekBar> {
        return listOf(viewBinding.leftPane.seekBar,
            viewBinding.rightPane.seekBar)
    }

    override fun isAlignable(): Boolean {
        return true
    }

    var listener: TextEditorFragment? = null
    lateinit var viewBinding: TwoPaneBinding

    override fun getDefaultColors(): Array<Int>? {
        return getTextData().backgroundColors
    }


    override fun getSeekBar(): ValueSeekBar {
        return viewBinding.leftPane.seekBar
    }

    /**
     * Throws ClassCastException unless given a TextEditorFragment.
     */
    override fun setListener(listenerImplementedFragment: Fragment) {
        listener = listenerImplementedFragment as TextEditorFragment
    }


    override fun createView(
        inflater: LayoutInflater,
        root: ViewGroup?
    ): View {
        viewBinding = TwoPaneBinding.inflate(inflater, root, false)

        viewBinding.run {
            leftPane.label.text = getText(R.string.color)
            rightPane.label.text = getText(R.string.background_radius)
            // Index 0 routes this bar's value to setBackgroundRadius through AdjustSliderListener.
            rightPane.seekBar.setOnValueSeekBarChangeListener(AdjustSliderListener(this@ColorFragment, 0))
        }




        return viewBinding.root
    }

    /**
     * A null colorData clears the background colours; with no listener the change is dropped.
     */
    override fun onSelectionChanged(colorData: ColorData?) {
        listener?.let { ls ->
            ls.textData.backgroundColors = colorData?.colors
            // The host must be an EditActivity or the cast throws.
            ls.editorHost?.let { host -> (host as EditActivity).onTextEdited(ls.textData) }
        }
    }

    override fun initSeekBars() {
        // The bar's current value comes from the text's stored radius, so the bar starts where the
        // text already is.
        viewBinding.rightPane.seekBar.setupSeekBar(min = 0f, max = 30f,
            current = getTextData().backgroundRadius)
        viewBinding.rightPane.seekBar.setProgressValue(getTextData().backgroundRadius)
    }

    /**
     * Moves the bar to 10 and applies 10 as the background radius too, keeping the view and text in
     * step.
     */
    override fun applyHighDefault() {
        viewBinding.rightPane.seekBar.setProgressValue(10f)
        listener?.setBackgroundRadius(10f)
    }

    /**
     * Same as applyHighDefault but with zero, for both the bar and the background radius.
     */
    override fun applyLowDefault() {
        viewBinding.rightPane.seekBar.setProgressValue(0f)
        listener?.setBackgroundRadius(0f)
    }

    override fun clearListener() {
        listener = null
    }
}
