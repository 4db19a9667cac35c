/*
 * Builds a single slider labelled transparency and, when a colour is picked, writes the colour
 * into the text's fill colours and reports the edit to the editor host. The slider gets no change
 * listener, and initSeekBars and both default methods are empty, so nothing here reads or moves
 * the bar after createView. Colour selection is the only path that changes text data. createView
 * must run before getSeekBar or getSeekBars, because it assigns the lateinit viewBinding.
 */
package app.adjust

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.gifmaker.color.ColorData
import app.viewbinding.ItemFpsBinding
import app.text.editor.TextEditorFragment
import adjustment.AdjustmentBinding
import com.galdafen.droid.gifmaker.R
import com.galdafen.droid.gifmaker.customView.ValueSeekBar
import com.google.android.gms.internal.measurement.D1_2

class SeekBarFragment() : BaseSliderFragment() {
    var listener: TextEditorFragment? = null
    lateinit var viewBinding: ItemFpsBinding

    override fun isEnabled(): Boolean = true
    override fun getSeekBars(): List<ValueSeekBar> =
        listOf(viewBinding.adjustment.seekBar)

    override fun getDefaultColors(): Array<Int>? = requireTextData().fillColors

    override fun setListener(fragment: Fragment) {
        listener = fragment as TextEditorFragment?
    }

    override fun getSeekBar(): ValueSeekBar = viewBinding.adjustment.seekBar

    override fun createView(inflater: LayoutInflater, parent: ViewGroup?): View {
        val view = inflater.inflate(R.layout.single_layout, parent, false)
        val adjustView = D1_2.f<View>(R.id.second_view, view)
        // A null result for second_view ends view creation with an exception naming that id,
        // instead of returning a binding.
        if (adjustView == null) {
            val resourceName = view.resources.getResourceName(R.id.second_view)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val adjustmentBinding = AdjustmentBinding.bind(adjustView)
        viewBinding = ItemFpsBinding(view as ConstraintLayout, adjustmentBinding, 3)
        adjustmentBinding.label.text = getText(R.string.transparency)

        return viewBinding.root
    }

    override fun onSelectionChanged(colorData: ColorData?) {
        listener?.apply {
            // A null selection stores null fill colours. The edit is reported only when editorHost
            // is non-null.
            textData.fillColors = colorData?.colors
            editorHost?.onTextEdited(textData)
        }
    }

    override fun clearListener() {
        listener = null
    }

    override fun initSeekBars() {
    }

    override fun applyHighDefault() {
    }

    override fun applyLowDefault() {
    }
}
