/*
 * Builds a settings panel with a toggle for how often the GIF repeats and a discrete seek bar of
 * maximum file sizes, and reports each choice to the attached host. onAttach takes the host as a
 * ShareSizeHost. onCreateView fills repeat, sizeOptions and selectedSize and wires the controls.
 * pushSettings copies those fields into a ShareSettingsData on the host; it runs once at the end
 * of onCreateView, then again on each toggle change or selectSize call. onDetach drops the host so
 * later pushes do nothing.
 */
package app.gifmaker.ui

import com.galdafen.droid.gifmaker.R
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import app.gifmaker.share.FixedSizeStateDrawable
import app.export.ExportFormat
import app.export.ExportQuality
import app.export.MaxFileSize
import app.export.RepeatMode
import app.export.ShareSettingsData
import app.export.TextEntry
import app.ui2.BaseFragment
import app.view.binding.ItemSwitchBinding
import app.media2.VideoUtils
import app.dispatch5.DispatchTask

import seekbar.RangeSeekBarBuilder
import seekbar.RangeSeekBarContainer
import color.ColorResolver
import adjustment.AdjustmentBinding
import formatting.repeatLabel

class SizeLimitFragment: BaseFragment() {

    private lateinit var binding: ItemSwitchBinding
    private var accentColor = 0
    private var listener: ShareSizeHost?=null
    private val format = ExportFormat.GIF
    private var repeat = RepeatMode.Forever
    private val sizeOptions = ArrayList<TextEntry>()
    private var selectedSize: TextEntry?=null

    private fun Int.dpToPx(context: Context): Int = VideoUtils.dpToPx(context, this)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host context does not implement ShareSizeHost.
        listener=context as ShareSizeHost
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ItemSwitchBinding.inflate(inflater, container, false)
        accentColor = ColorResolver.getColor(resources, R.color.accentColor)

        val options = when(format){
            ExportFormat.MP4 -> arrayOf(
                RepeatMode._1, RepeatMode._2, RepeatMode._3, RepeatMode._5)
            else -> arrayOf(
                RepeatMode.Forever, RepeatMode._5, RepeatMode._10, RepeatMode._15)
        }
        var selectedIndex = 0
        val texts = ArrayList<String>()
        repeat = options[0]

        // selectedIndex ends as the position of the entry equal to repeat; since repeat was just
        // set to options[0], the toggle starts on the first option.
        options.forEachIndexed { index, x ->
            val text = x.repeatLabel(format)
            texts.add(text)
            if (x == repeat) selectedIndex = index
        }


        (binding.titleView as AdjustmentBinding).apply {
            title.setText(R.string.repeat_title)
            title.setTextColor(ColorResolver.getColor(title.resources, R.color.tiles_text_unselected))
            toggleSwitch.apply {
                setActiveBgColor(accentColor)
                setActiveTextColor(ColorResolver.getColor(resources, R.color.toggle_active_text))
                setInactiveTextColor(ColorResolver.getColor(resources, R.color.toggle_inactive_text))
                setInactiveBgColor(ColorResolver.getColor(resources, R.color.toggle_inactive_background))
            }
            toggleSwitch.setLabels(texts)

            toggleSwitch.checkedTogglePosition=selectedIndex

            // position indexes the same options array the labels were built from, so the chosen
            // label maps straight back to its RepeatMode.
            toggleSwitch.setOnToggleSwitchChangeListener { position, _ ->
                repeat = options[position]
                pushSettings()
            }
        }

        val stroke = 3.dpToPx(requireContext())
        val thumbBitmap = GradientDrawable().apply {
            setColor(Color.WHITE)
            setStroke(stroke, accentColor)
            cornerRadius = 6.dpToPx(requireContext()).toFloat()
            setSize(15.dpToPx(requireContext()), 28.dpToPx(requireContext()))
        }

        val inactiveColor = ColorResolver.getColor(resources, R.color.size_tick_inactive)
        val activeColor = ColorResolver.getColor(resources, R.color.size_tick_label_active)

        val activeTick  = GradientDrawable().apply {
            setColor(accentColor)
            cornerRadius = 5.dpToPx(requireContext()).toFloat()
            setSize(2.dpToPx(requireContext()),
                12.dpToPx(requireContext()))
        }

        val inactiveTick = GradientDrawable().apply {
            setColor(inactiveColor)
            cornerRadius = 5.dpToPx(requireContext()).toFloat()
            setSize(2.dpToPx(requireContext()),
                12.dpToPx(requireContext()))
        }


        // Seek bar ticks use the accent tick in the selected state, and the entry with an empty
        // state set supplies the grey tick for the rest.
        val tickDrawable = FixedSizeStateDrawable(2.dpToPx(requireContext()), 12.dpToPx(requireContext()), 1).apply {
            addState(intArrayOf(android.R.attr.state_selected), activeTick)
            addState(intArrayOf(), inactiveTick)
        }


        // Cleared first so a repeated onCreateView on the same fragment does not append duplicate
        // entries.
        sizeOptions.clear()

        MaxFileSize.entries.forEach {
            val sizeValue = it.valueInMB
            // values below one megabyte are labelled in kilobytes
            val valueSize = if(sizeValue < 1f) sizeValue.toDouble() * 1000L else sizeValue.toDouble()
            // Each entry keeps its value in megabytes and a whole-number label; a value of 0.5
            // becomes 500.0 and the label "500", while 15 keeps the label "15", and toInt drops
            // any fraction.
            sizeOptions.add(
                TextEntry(sizeValue,
                    valueSize.toInt().toString())
            )
        }

        // Preselects the entry whose value equals that of _15MB; if none matches, the first entry
        // is used.
        for (option in sizeOptions) {
            if(option.value==MaxFileSize._15MB.valueInMB){
                selectedSize=option
                break
            }
        }

        if(selectedSize==null) selectedSize = sizeOptions.first()

        // Tick labels follow the order of sizeOptions, so tick i stands for sizeOptions[i].
        val options2 = Array(sizeOptions.size) { sizeOptions[it].text }

        val seekBar = RangeSeekBarBuilder(requireContext()).apply {
            stepSize = 1f
            isDiscrete = true
            thumbDrawable = thumbBitmap
            thumbWidthDp = 28f
            this.tickDrawable = tickDrawable
            tickLabelTextColor = inactiveColor
            tickLabels = options2
            showTickLabels = true
            tickCount = options2.size
            tickHeightDp = 12f
            tickLabelTextColor = activeColor
            tickLabelTextSizeSp=9f
            indicatorPaddingDp = 4f
            indicatorColor = inactiveColor
            indicatorHeightDp = 4f
            thumbColor = accentColor
            trackColor = accentColor
            backgroundColor = Color.WHITE
            showIndicator = true
        }.build()

        seekBar.apply {
            val pad = resources.getDimensionPixelSize(R.dimen.size_seekbar_padding)
            // Progress is a fraction of the track; with five entries and the default at index 3, 3
            // / 4 gives 0.75.
            val position: Float = sizeOptions.indexOf(selectedSize)
                .toFloat() / sizeOptions.size.minus(1)
                .toFloat()

            setPadding(pad, 0,pad, 0)
            setProgress(position)
            // The dollar sign is escaped so Kotlin keeps ${TICK_TEXT} as literal text in the
            // format; the unit suffix is chosen once from the entry selected now and does not
            // follow later thumb moves.
            setIndicatorTextFormat(buildString {
                append("\${TICK_TEXT} ")
                if(selectedSize!!.value >=1) append("MB") else append("KB")
            })
            // Posted so it runs on the UI thread after the current onCreateView work, once the
            // progress above is already set.
            post {
                setStickToTick(true)
            }
            // Each tick the thumb moves to selects that size entry (selectSize).
            post(DispatchTask(14, this, this@SizeLimitFragment))
        }

        (binding.thumbView as TextView).apply {
            // thumbView shows the unit of the last size entry and iconView the unit of the first,
            // using MB for values of at least one and KB below.
            setTextSize(TypedValue.COMPLEX_UNIT_SP,9f)
            setTextColor(activeColor)
            text = if(sizeOptions.last().value>=1f)"MB" else "KB"
        }

        (binding.iconView as TextView).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP,9f)
            setTextColor(activeColor)
            text = if(sizeOptions.first().value>=1f)"MB" else "KB"
        }

        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        // The container receives the seek bar through attach and also holds it as a child view.
        val container = RangeSeekBarContainer(requireContext()).apply {
            attach(ViewGroup.LayoutParams.WRAP_CONTENT, seekBar)
            addView(seekBar, ViewGroup.LayoutParams.MATCH_PARENT)
        }

        (binding.subtitleView as LinearLayout).addView(container, 1, params)

        // Sends the defaults so the host has settings before the user touches any control.
        pushSettings()

        return binding.root
    }

    fun pushSettings(){
        // Format is always GIF and quality always HIGH here; selectedSize!! relies on onCreateView
        // having set it, and the safe call sends nothing while no host is attached.
        listener?.shareOptions=
            ShareSettingsData(ExportFormat.GIF,
                repeat,
                ExportQuality.HIGH,
                maxFileSizeInMB = selectedSize!!.value)
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so that pushSettings stops writing to a host the fragment has left.
        listener=null
    }

    /** Takes the size entry at [index] of the size seek bar and publishes the settings. */
    fun selectSize(index: Int) {
        // index must lie within sizeOptions, which stays empty until onCreateView fills it.
        selectedSize = sizeOptions[index]
        pushSettings()
    }
}
