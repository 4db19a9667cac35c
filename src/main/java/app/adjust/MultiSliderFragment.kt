/*
 * Hosts the shadow controls of the text editor: a color row plus three seek bars for horizontal
 * offset, vertical offset and blur. createView must run first, since it builds the lateinit
 * binding that every other method reads. initSeekBars then copies the current shadow values out of
 * the text data into xValue, yValue and zValue and onto the bars. Slider drags go through
 * TripleValueListener with indices 0, 1 and 2, while the reset buttons and color picks reach the
 * attached TextEditorFragment through setValues and onSelectionChanged. After clearListener runs,
 * those calls update only this fragment's own fields and bars.
 */
package app.adjust

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.gifmaker.color.ColorData
import app.text.editor.TextEditorFragment
import app.view.binding.ItemSwitchBinding
import adjustment.AdjustmentBinding
import com.galdafen.droid.gifmaker.R
import com.galdafen.droid.gifmaker.customView.ValueSeekBar
import com.galdafen.droid.gifmaker.editPage.EditActivity

// Rows of the shadow controls:
//   • binding.iconView     → shadow color
//   • binding.thumbView    → shadow dx
//   • binding.subtitleView → shadow dy
//   • binding.titleView    → shadow blur (0..15)
class MultiSliderFragment : BaseSliderFragment() {
    /**
     * These hold the last shadow dx, dy and radius seen by this fragment, filled by initSeekBars
     * and setValues.
     */
    var xValue = 0f
    var yValue = 0f
    var zValue = 0f

    lateinit var binding: ItemSwitchBinding

    override fun getSeekBar(): ValueSeekBar = (binding.iconView as AdjustmentBinding).seekBar

    override fun getSeekBars() = listOf(
        (binding.iconView as AdjustmentBinding).seekBar,
        (binding.thumbView as AdjustmentBinding).seekBar,
        (binding.subtitleView as AdjustmentBinding).seekBar,
        (binding.titleView as AdjustmentBinding).seekBar,
    )
    /**
     * The cast throws if the fragment is not a TextEditorFragment; the stored reference is what
     * setValues and onSelectionChanged call into.
     */
    override fun setListener(listenerImplementedFragment: Fragment) {
        listener = listenerImplementedFragment as TextEditorFragment
    }

    override fun getDefaultColors() = requireTextData().shadowGradientColors

    /**
     * Returns true only while the text has no secondary color.
     */
    override fun isEnabled() = requireTextData().secondaryColor == null

    var listener: TextEditorFragment? = null

    override fun clearListener() {
        listener = null
    }

    override fun isAutoApplied() = false

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = inflater.inflate(R.layout.shadow_sliders_layout, container, false).let { ItemSwitchBinding(it as ViewGroup, AdjustmentBinding.bind(it.findViewById(R.id.shadow_blur_row)), AdjustmentBinding.bind(it.findViewById(R.id.shadow_x_row)), AdjustmentBinding.bind(it.findViewById(R.id.shadow_y_row)), AdjustmentBinding.bind(it.findViewById(R.id.shadow_color_row)), 4) }

        // Shadow color
        (binding.iconView as AdjustmentBinding).label.text = getText(R.string.color)

        // Shadow blur
        (binding.titleView as AdjustmentBinding).label.text = getText(R.string.shadow_blur)

        // Shadow X offset
        (binding.thumbView as AdjustmentBinding).label.text = getText(R.string.shadow_x)

        // Shadow Y offset
        (binding.subtitleView as AdjustmentBinding).label.text = getText(R.string.shadow_y)


        // thumb = Dx, subtitle = Dy, title = blur
        (binding.thumbView as AdjustmentBinding).seekBar.setOnValueSeekBarChangeListener(TripleValueListener(this, 0))
        (binding.subtitleView as AdjustmentBinding).seekBar.setOnValueSeekBarChangeListener(TripleValueListener(this, 1))
        (binding.titleView as AdjustmentBinding).seekBar.setOnValueSeekBarChangeListener(TripleValueListener(this, 2))


        return binding.root
    }

    /**
     * A null selection stores null colors. Nothing happens without a listener, and the host is
     * told of the edit only after the text data has been updated.
     */
    override fun onSelectionChanged(colorData: ColorData?) {
        listener?.also {
            val textData = it.textData
            textData.shadowGradientColors = colorData?.colors
            (it.editorHost as EditActivity?)?.onTextEdited(it.textData)
        }
    }

    override fun initSeekBars() {
        xValue = requireTextData().shadowDx
        yValue = requireTextData().shadowDy
        zValue = requireTextData().shadowRadius

        // Offsets span at least -15..15, widened to include the current value
        (binding.thumbView as AdjustmentBinding).seekBar.also {
            // For example, a stored dx of 20 gives bounds -15..20, while 3 keeps the default
            // -15..15, so the current value always fits inside the range.
            it.setRange(
                minOf(xValue, -15f),
                0f,
                maxOf(xValue, 15f)
            )
            it.setProgressValue(xValue)
        }

        (binding.subtitleView as AdjustmentBinding).seekBar.also {
            it.setRange(
                minOf(yValue, -15f),
                0f,
                maxOf(yValue, 15f)
            )
            it.setProgressValue(yValue)
        }

        (binding.titleView as AdjustmentBinding).seekBar.also {
            // Blur uses a fixed 0..15 span and, unlike the offsets, is not widened around the
            // stored value.
            it.setupSeekBar(
                0f,
                15f,
                zValue
            )
            it.setProgressValue(zValue)
        }
    }

    override fun applyHighDefault() {
        // The high reset uses dx 3, dy 3 and blur 5, all pushed to the editor in one setValues
        // call.
        setValues(3f, 3f, 5f)
    }

    override fun applyLowDefault() {
        setValues(0f, 0f, 0f)
    }

    // Stores the three values, shows them on the seek bars and passes them to the listener in one call.
    fun setValues(xValue: Float, yValue: Float, zValue: Float) {
        this.xValue = xValue
        this.yValue = yValue
        this.zValue = zValue
        (binding.thumbView as AdjustmentBinding).seekBar.setProgressValue(xValue)
        (binding.subtitleView as AdjustmentBinding).seekBar.setProgressValue(yValue)
        (binding.titleView as AdjustmentBinding).seekBar.setProgressValue(zValue)
        // This runs last, so the fields and bars already hold the new values when the editor
        // applies them.
        listener?.also { it.setShadow(xValue, yValue, zValue) }
    }
}
