package seekbar

import android.support.v4.media.session.a_2
import android.view.View
import app.dialog.AdjustmentListener
import com.galdafen.droid.gifmaker.R
import com.galdafen.droid.gifmaker.customView.ValueSeekBar
import k2.a_2 as ViewBinding

/**
 * Drives a slider panel (a ValueSeekBar between a minus and a plus button) of [binding]: every
 * value the slider takes goes to [listener]; the buttons move the thumb one step down or up, which
 * counts as the user's change.
 */
class SeekbarController(val binding: ViewBinding, private val listener: AdjustmentListener) {

    private val seekBar: ValueSeekBar = binding.root.findViewById(R.id.value_seek_bar)

    /** True while a button moves the thumb, so that change is reported as the user's. */
    private var stepping = false

    init {
        seekBar.setOnValueSeekBarChangeListener(object : a_2() {
            override fun a(valueSeekBar: ValueSeekBar, value: Float, step: Int, fromUser: Boolean) {
                listener.onValueChanged(value, fromUser || stepping)
            }
        })
        binding.root.findViewById<View>(R.id.seek_start_icon)?.setOnClickListener { step(-STEP) }
        binding.root.findViewById<View>(R.id.seek_end_icon)?.setOnClickListener { step(STEP) }
    }

    private fun step(delta: Int) {
        stepping = true
        try {
            seekBar.progress = (seekBar.progress + delta).coerceIn(0, seekBar.max)
        } finally {
            stepping = false
        }
    }

    companion object {
        /** One button press moves the thumb by 1% of the track. */
        private const val STEP = 20
    }
}
