/*
 * Builds a two-slider panel, with transparency on the left and stroke size on the right, and
 * writes colour picks into the text's outline gradient colours. Only the right slider is wired,
 * through AdjustSliderListener with kind 2, and initSeekBars seeds it from strokePadding. Each
 * default method moves the right slider to 10 or 0 and sends the same number to
 * setBackgroundRadius, so the slider and the editor agree. createView must run first, because it
 * assigns the lateinit viewBinding.
 */
package app.adjust

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import app.binding.TwoPaneBinding
import app.gifmaker.color.ColorData
import app.text.editor.TextEditorFragment
import adjustment.AdjustmentBinding
import com.galdafen.droid.gifmaker.R
import com.galdafen.droid.gifmaker.customView.ValueSeekBar
import com.google.android.gms.internal.measurement.D1_2

class SeekBarPairFragment() : BaseSliderFragment() {
    var listener: TextEditorFragment? = null
    lateinit var viewBinding: TwoPaneBinding
    override fun isEnabled(): Boolean = true
    override fun getSeekBars(): List<ValueSeekBar> =
        listOf(viewBinding.leftPane.seekBar, viewBinding.rightPane.seekBar)

    override fun getDefaultColors(): Array<Int>? = requireTextData().outlineGradientColors

    override fun setListener(fragment: Fragment) {
        listener = fragment as TextEditorFragment?
    }

    override fun getSeekBar(): ValueSeekBar = viewBinding.leftPane.seekBar

    override fun createView(inflater: LayoutInflater, parent: ViewGroup?): View {
        val view = inflater.inflate(R.layout.two_pane_layout, parent, false)
        // Id reported when a required child view is missing
        var missingId = R.id.second_view
        // missingId stays second_view when the left child is null. It becomes third_view only when
        // the left child was found and the right was not.
        val left = D1_2.f<View>(R.id.second_view, view)
        if (left != null) {
            val leftPane = AdjustmentBinding.bindPane(left)
            val right = D1_2.f<View>(R.id.third_view, view)
            if (right != null) {
                val rightPane = AdjustmentBinding.bindPane(right)
                val root = view as LinearLayout
                viewBinding = TwoPaneBinding(root, leftPane, rightPane, 1)
                leftPane.label.text = getText(R.string.transparency)
                rightPane.label.text = getText(R.string.stroke_size)
                // The left transparency bar gets no listener, so only the stroke size bar reports
                // drags.
                rightPane.seekBar.setOnValueSeekBarChangeListener(AdjustSliderListener(this, 2))
                return root
            }
            missingId = R.id.third_view
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onSelectionChanged(colorData: ColorData?) {
        listener?.apply {
            // A null selection stores null gradient colours. The edit is reported only when
            // editorHost is non-null.
            textData.outlineGradientColors = colorData?.colors
            editorHost?.onTextEdited(textData)
        }
    }

    override fun clearListener() {
        listener = null
    }

    override fun initSeekBars() {
        viewBinding.rightPane.seekBar.apply {
            // Range is 0 to 30, so requireTextData().strokePadding is expected to lie within it.
            setupSeekBar(0f, 30f, requireTextData().strokePadding)
            setProgressValue(requireTextData().strokePadding)
        }
    }

    override fun applyHighDefault() {
        // The progress and the setBackgroundRadius value are set together, 10 for high and 0 for
        // low, and both lie inside the bar's 0 to 30 range.
        viewBinding.rightPane.seekBar.setProgressValue(10f)
        listener?.setBackgroundRadius(10f)
    }

    override fun applyLowDefault() {
        viewBinding.rightPane.seekBar.setProgressValue(0f)
        listener?.setBackgroundRadius(0f)
    }
}
