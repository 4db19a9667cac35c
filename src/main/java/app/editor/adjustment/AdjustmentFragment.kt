/*
 * Edits the brightness, contrast, saturation, sharpness and temperature held in the shared
 * EditorViewModel, through one seekbar and a row of type choices. createContent snapshots the
 * current values, builds the list and seekbar, then syncSeekbarWithAdjustment loads the chosen
 * type's range and value. A list click changes currentAdjustment and runs that sync again. User
 * drags reach onValueChanged, which writes into the view model's data and briefly shows the number
 * in an activity-level label. Back restores the snapshot, and both the snapshot and the list
 * position survive in saved state.
 */
package app.editor.adjustment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.AdjustmentListener
import app.editor.clicks.BaseEditFragment
import app.gifmaker.editor.ItemSpacingDecoration
import app.media2.dpToPx
import com.galdafen.droid.gifmaker.R
import com.galdafen.droid.gifmaker.customView.ValueSeekBar
import com.galdafen.droid.gifmaker.editPage.EditorViewModel
import seekbar.SeekbarController
import adjustment.AdjustmentBinding

class AdjustmentFragment : BaseEditFragment(), AdjustmentListener {
    override fun getTitle(): String = getString(R.string.adjustment)
    private val viewModel by lazy { ViewModelProvider(requireActivity()).get(EditorViewModel::class.java) }
    private lateinit var binding: AdjustmentBinding
    lateinit var currentAdjustment: AdjustmentType
    var adapterPosition: Int = 0
    private lateinit var valueSeekbarWithPlusMinusBtn: SeekbarController
    /**
     * Values from before any edit on this screen; isBackEnabled writes them back so leaving by
     * back discards the changes.
     */
    private lateinit var originalAdjustmentData: AdjustmentData
    private lateinit var seekbarValueTextView: TextView

    /**
     * onValueChanged removes and reposts this after each user change, so the label hides 500 ms
     * after the last change rather than the first.
     */
    private val hideValueTask = Runnable {
        seekbarValueTextView.visibility = View.GONE
    }

    override fun createContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        with(viewModel.adjustment.d()) {
            // A saved snapshot wins over the live values, so after recreation this still holds the
            // pre-edit values and not the edited ones.
            originalAdjustmentData = savedInstanceState?.getParcelable("adjustment") ?: AdjustmentData(
                brightness = this.brightness,
                contrast = this.contrast,
                saturation = this.saturation,
                sharpness = this.sharpness,
                temperature = this.temperature
            )

            // With no saved state, position 0 selects the first declared AdjustmentType.
            adapterPosition = savedInstanceState?.getInt("adapter_position") ?: 0
        }

        // The value label is looked up among the activity's views, not in this fragment's inflated
        // layout.
        seekbarValueTextView =
            requireActivity().findViewById(R.id.seekbar_value)

        return inflater.inflate(R.layout.adjustment_content_layout, container, false).run {
            binding = AdjustmentBinding.bindContent(this)

            with(binding.adjustmentRv) {
                layoutManager = LinearLayoutManager(context).apply {
                    orientation = RecyclerView.HORIZONTAL
                }

                // Needs an attached context, because spaceSize is forced non-null on the next
                // line.
                val spaceSize = this@AdjustmentFragment.context?.run {
                    dpToPx(7f)
                }

                val spaceDecoration = ItemSpacingDecoration(spaceSize!!)
                addItemDecoration(spaceDecoration)

                // The adapter starts on the restored position, so the highlighted row matches the
                // currentAdjustment set below.
                adapter = AdjustmentAdapter(requireContext(), this@AdjustmentFragment).apply {
                    selectedPosition = adapterPosition
                    notifyItemChanged(selectedPosition)
                }
            }

            // Must be set before syncSeekbarWithAdjustment, which reads it to pick the range and
            // value.
            currentAdjustment = AdjustmentType.values()[adapterPosition]
            valueSeekbarWithPlusMinusBtn = SeekbarController(binding.adjustSeekbar, this@AdjustmentFragment)

            syncSeekbarWithAdjustment()

            binding.root
        }
    }

    /**
     * Returns true and, as a side effect, writes the opening snapshot back into the view model.
     */
    override fun isBackEnabled() = true.also { viewModel.adjustment.setValue(originalAdjustmentData) }
    override fun isDoneEnabled() = true

    /**
     * Called from createContent and from the row click handler after currentAdjustment changes. It
     * reads the live value, not the snapshot.
     */
    fun syncSeekbarWithAdjustment() {
        val minValue = currentAdjustment.minValue
        val maxValue = currentAdjustment.maxValue
        val defaultValue = currentAdjustment.defaultValue
        val value = when (currentAdjustment) {
            AdjustmentType.Brightness -> viewModel.adjustment.d().brightness
            AdjustmentType.Contrast -> viewModel.adjustment.d().contrast
            AdjustmentType.Saturation -> viewModel.adjustment.d().saturation
            AdjustmentType.Sharpness -> viewModel.adjustment.d().sharpness
            AdjustmentType.Temperature -> viewModel.adjustment.d().temperature
        }

        with(binding.adjustSeekbar.thirdView as ValueSeekBar) {
            // The range is set before the progress so that the value is placed against the new
            // type's min, default and max.
            ValueSeekBar.setRange(this, minValue, defaultValue, maxValue)
            setProgressValue(value)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable("adjustment", originalAdjustmentData)
        outState.putInt("adapter_position", adapterPosition)
        super.onSaveInstanceState(outState)
    }

    override fun onValueChanged(value: Float, fromUser: Boolean) {
        // Only user changes are written. Other calls return without touching the view model or the
        // label.
        if (!fromUser) return

        // The object returned by d() is changed in place, then handed back through setValue.
        val adjustmentData = viewModel.adjustment.d().also {
            when (currentAdjustment) {
                AdjustmentType.Brightness -> it.brightness = value
                AdjustmentType.Contrast -> it.contrast = value
                AdjustmentType.Saturation -> it.saturation = value
                AdjustmentType.Sharpness -> it.sharpness = value
                AdjustmentType.Temperature -> it.temperature = value
            }
        }

        viewModel.adjustment.setValue(adjustmentData)

        with(binding.adjustSeekbar.thirdView as ValueSeekBar) {
            // The label comes from toValue with a fixed -100, 0, 100 scale rather than the current
            // type's own range, truncated to an Int.
            seekbarValueTextView.text = toValue(-100f, 0f, 100f).toInt().toString()
            seekbarValueTextView.removeCallbacks(hideValueTask)
            seekbarValueTextView.visibility = View.VISIBLE
            seekbarValueTextView.postDelayed(hideValueTask, 500)
        }
    }
}
