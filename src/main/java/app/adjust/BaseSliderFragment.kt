package app.adjust

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.MultiViewAdapter
import app.editor.adapters.EditorItemAdapter
import app.gifmaker.color.ColorData
import app.text.editor.TextEditorFragment
import com.galdafen.droid.gifmaker.R
import com.galdafen.droid.gifmaker.customView.ValueSeekBar
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.roundToInt
import selection.OptionSelector
import textcolor.TextColorModel

/**
 * An adjust page that colours one part of the text: a row of colour and gradient swatches (the
 * first one, "none", turns that part off) above the page's sliders. [getSeekBar] is the bar of the
 * colour row and sets the colour's opacity (0 to 255); the other bars are the page's own.
 */
abstract class BaseSliderFragment : BaseAdjustFragment(), OptionSelector {

    val colorModels = ArrayList<TextColorModel>()
    val selectedColor = AtomicReference<TextColorModel?>()
    private val colorAdapter = MultiViewAdapter(2)

    /** The colour row's bar, which sets the opacity of the picked colour. */
    abstract fun getSeekBar(): ValueSeekBar

    /** Every bar of the page; they are turned off while the page is not enabled. */
    abstract fun getSeekBars(): List<ValueSeekBar>

    /** Takes the text editor that the page's edits go to. */
    abstract fun setListener(fragment: Fragment)

    abstract fun clearListener()

    /** Builds the page's sliders, which go under the swatch row. */
    abstract fun createView(inflater: LayoutInflater, parent: ViewGroup?): View

    /** Sets the page's bars from the current text. */
    abstract fun initSeekBars()

    /** Puts the page's values to those given when the part is turned on. */
    abstract fun applyHighDefault()

    /** Puts the page's values to zero, as when the part is turned off. */
    abstract fun applyLowDefault()

    /** Gives the text the picked colours, or none. */
    abstract fun onSelectionChanged(colorData: ColorData?)

    /** The colours the text now has for this page's part, null when the part has none. */
    open fun getDefaultColors(): Array<Int>? = null

    /** Whether the bars can be used with the current text. */
    open fun isEnabled(): Boolean = true

    /** Whether picking a colour for a part that had none also puts its values to the defaults. */
    open fun isAutoApplied(): Boolean = true

    final override fun createView(inflater: LayoutInflater, container: FrameLayout?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.slider_page_layout, container, false)
        val colorList = view.findViewById<RecyclerView>(R.id.slider_color_list)
        colorList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        colorList.adapter = colorAdapter
        if (colorModels.isEmpty()) {
            colorModels.addAll(buildColorModels())
        }
        colorAdapter.items = colorModels
        colorAdapter.addDelegate(EditorItemAdapter(selectedColor, this as OptionSelector))
        val sliders = view.findViewById<FrameLayout>(R.id.slider_content)
        sliders.addView(createView(inflater, sliders))
        getSeekBar().setOnValueSeekBarChangeListener(AdjustSliderListener(this, 1))
        onRefresh()
        return view
    }

    override fun onRefresh() {
        val current = getDefaultColors()
        // The swatch whose colours equal the text's is shown picked; with no colours, "none" is.
        selectedColor.set(colorModels.firstOrNull { model ->
            val data = model.colorData
            if (current == null) data == null else data != null && data.colors.contentEquals(current)
        })
        colorAdapter.notifyDataSetChanged()
        val enabled = isEnabled()
        for (bar in getSeekBars()) {
            bar.isEnabled = enabled
        }
        // The opacity bar starts at the alpha of the part's first colour, fully opaque without one.
        val alpha = current?.firstOrNull()?.let { Color.alpha(it) } ?: 255
        getSeekBar().setupSeekBar(0f, 255f, alpha.toFloat())
        initSeekBars()
    }

    override fun select(position: Int, item: Any) {
        val model = item as TextColorModel
        val hadColor = getDefaultColors() != null
        selectedColor.set(model)
        colorAdapter.notifyDataSetChanged()
        val data = model.colorData
        if (data == null) {
            onSelectionChanged(null)
            applyLowDefault()
        } else {
            onSelectionChanged(ColorData(data.colors, getSeekBar().progressValue.roundToInt()))
            if (!hadColor && isAutoApplied()) {
                applyHighDefault()
            }
        }
    }

    /**
     * A colour picked outside the swatches (the colour picker sheet) becomes this page's colour at
     * the opacity the bar shows; like a swatch, a first colour also puts the values to the
     * defaults when [applyDefaults] is set.
     */
    fun applyColor(colorData: ColorData, applyDefaults: Boolean) {
        val hadColor = getDefaultColors() != null
        selectedColor.set(null)
        colorAdapter.notifyDataSetChanged()
        onSelectionChanged(ColorData(colorData.colors, getSeekBar().progressValue.roundToInt()))
        if (applyDefaults && !hadColor && isAutoApplied()) {
            applyHighDefault()
        }
    }

    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        // Pages sit in AdjustFragment, whose parent is the text editor.
        setListener(requireParentFragment().requireParentFragment() as TextEditorFragment)
    }

    override fun onDetach() {
        super.onDetach()
        clearListener()
    }

    /** "None", then the palette colours, then the gradients, all from the app's arrays. */
    private fun buildColorModels(): List<TextColorModel> {
        val models = arrayListOf(TextColorModel(null, R.drawable.ic_text_color_none))
        for (palette in resources.getStringArray(R.array.color_palettes)) {
            // Each entry is "Name, #colour, #colour, ...": the name is skipped.
            for (color in palette.split(", ").drop(1)) {
                models.add(TextColorModel(ColorData(Color.parseColor(color))))
            }
        }
        for (gradient in resources.getStringArray(R.array.all_gradients)) {
            models.add(TextColorModel(ColorData(gradient.split(" ").toTypedArray())))
        }
        return models
    }

    /** The colours (one, or a gradient's) that this page's part of the text now has, or null. */
    fun currentGradientColors(): Array<Int>? = getDefaultColors()

    /** [colors] at the opacity the bar shows; null when there are none. */
    fun buildGradient(colors: Array<Int>): ColorData? =
        if (colors.isEmpty()) null else ColorData(colors, getSeekBar().progressValue.roundToInt())

    /**
     * Gives the part [colorData] for good when the colour picker sheet is done, then shows the
     * swatch and bars that now match it.
     */
    fun applyGradient(colorData: ColorData) {
        onSelectionChanged(colorData)
        onRefresh()
    }
}
