/*
 * Builds a three-slider panel and keeps the sliders labelled stroke size and opacity in step with
 * the text's inner stroke width and blur radius. createView must run first, because it assigns the
 * lateinit binding that the seek bar getters, initSeekBars and setValues all read. firstValue and
 * secondValue hold the current pair. A user drag comes in through RangeValueListener, which
 * updates one of the two values and sends both. setValues updates both values and both bars at
 * once. A colour pick is written into strokeColors on the listener's text data.
 */
package app.adjust

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import app.binding.MultiLayoutBinding
import app.gifmaker.color.ColorData
import app.text.editor.TextEditorFragment
import adjustment.AdjustmentBinding
import com.galdafen.droid.gifmaker.R
import com.galdafen.droid.gifmaker.customView.ValueSeekBar
import com.google.android.gms.internal.measurement.D1_2

class RangeSeekBarFragment() : BaseSliderFragment() {
    var listener: TextEditorFragment? = null
    lateinit var binding: MultiLayoutBinding
    var firstValue: Float = 0f
    var secondValue: Float = 0f
    /**
     * The panel counts as enabled only while the text has no secondary colour.
     */
    override fun isEnabled(): Boolean = requireTextData().secondaryColor == null
    override fun getSeekBars(): List<ValueSeekBar> =
        listOf((binding.secondaryView as AdjustmentBinding).seekBar, (binding.extraView as AdjustmentBinding).seekBar, (binding.primaryView as AdjustmentBinding).seekBar)

    override fun getDefaultColors(): Array<Int>? = requireTextData().strokeColors
    override fun setListener(fragment: Fragment) {
        // A non-null fragment that is not a TextEditorFragment makes this cast throw, and null
        // clears the listener.
        listener = fragment as TextEditorFragment?
    }

    override fun getSeekBar(): ValueSeekBar = (binding.secondaryView as AdjustmentBinding).seekBar

    override fun createView(inflater: LayoutInflater, parent: ViewGroup?): View {
        val view = inflater.inflate(R.layout.multi_seek_bar_layout, parent, false)
        // Id reported when a required child view is missing
        var missingId = R.id.first_view
        // missingId is moved on before each later lookup, so a null at any step reports that
        // step's id; for example, a missing third_view is reported as third_view.
        val first = D1_2.f<View>(R.id.first_view, view)
        if (first != null) {
            val firstView = AdjustmentBinding.bind(first)
            missingId = R.id.second_view
            val second = D1_2.f<View>(R.id.second_view, view)
            if (second != null) {
                val secondView = AdjustmentBinding.bind(second)
                missingId = R.id.third_view
                val third = D1_2.f<View>(R.id.third_view, view)
                if (third != null) {
                    val thirdView = AdjustmentBinding.bind(third)
                    // Only the extra and primary seek bars get listeners, with kinds 0 and 1, so
                    // moving the transparency bar changes neither stored value.
                    binding = MultiLayoutBinding(view as LinearLayout, firstView, secondView, thirdView, 5)

                    (binding.secondaryView as AdjustmentBinding).label.text = getText(R.string.transparency)
                    (binding.extraView as AdjustmentBinding).label.text = getText(R.string.stroke_size)
                    (binding.primaryView as AdjustmentBinding).label.text = getText(R.string.opacity)

                    (binding.extraView as AdjustmentBinding).seekBar.setOnValueSeekBarChangeListener(RangeValueListener(this, 0))
                    (binding.primaryView as AdjustmentBinding).seekBar.setOnValueSeekBarChangeListener(RangeValueListener(this, 1))
                    return binding.root
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onSelectionChanged(colorData: ColorData?) {
        listener?.apply {
            // A null selection stores null stroke colours. A null editorHost skips the edit
            // notice, but the colours are still written.
            textData.strokeColors = colorData?.colors
            editorHost?.onTextEdited(textData)
        }
    }

    override fun clearListener() {
        listener = null
    }


    override fun initSeekBars() {
        firstValue = requireTextData().innerStrokeWidth
        secondValue = requireTextData().blurRadius
        (binding.extraView as AdjustmentBinding).seekBar.apply {
            // The stroke width bar spans 0 to 7 and the blur bar spans 0 to 3, so
            // applyHighDefault's 3 and 1 both fall inside their ranges.
            setupSeekBar(0f, 7f, firstValue)
            setProgressValue(firstValue)
        }
        (binding.primaryView as AdjustmentBinding).seekBar.apply {
            setupSeekBar(0f, 3f, secondValue)

            setProgressValue(secondValue)
        }

    }

    override fun applyHighDefault() = setValues(3f, 1f)

    override fun applyLowDefault() = setValues(0f, 0f)

    /**
     * For applyHighDefault this sets firstValue to 3 and secondValue to 1, moves both bars, then
     * calls setInnerStrokeAndBlur(3, 1). RangeValueListener forwards only changes flagged
     * fromUser, so this direct call is what pushes the pair to the editor.
     */
    fun setValues(first: Float, second: Float) {
        firstValue = first
        secondValue = second
        (binding.extraView as AdjustmentBinding).seekBar.let {
            it.setProgressValue(first)
        }
        (binding.primaryView as AdjustmentBinding).seekBar.let {
            it.setProgressValue(second)
        }
        listener?.apply {
            setInnerStrokeAndBlur(first, second)
        }

    }
}
