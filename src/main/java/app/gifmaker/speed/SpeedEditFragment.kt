/*
 * Editor panel that adjusts the playback frame rate with a seekbar and picks the direction with
 * three buttons. It writes each change straight into the activity-scoped EditorViewModel. It keeps
 * the fps and direction values from when it opened, restores them on back and saves them across
 * recreation. Done keeps the live values. Each user seekbar move also shows the new value in an
 * activity-level label for a short time.
 */
package app.gifmaker.speed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.galdafen.droid.gifmaker.editPage.EditorViewModel
import app.binding.SpeedFragmentBinding
import com.galdafen.droid.gifmaker.R
import app.editor.clicks.BaseEditFragment
import app.fps.FpsData
import app.dialog.AdjustmentListener as ProgressChangeListener
import app.playback.PlaybackDirection
import seekbar.SeekbarController

class SpeedEditFragment : BaseEditFragment(), ProgressChangeListener {

    /**
     * The ViewModel is scoped to the activity, so the fps and direction written here are the same
     * objects the rest of the editor reads.
     */
    private val viewModel by lazy { ViewModelProvider(requireActivity())[EditorViewModel::class.java] }

    private lateinit var binding: SpeedFragmentBinding

    /**
     * A single shared instance, so removeCallbacks can cancel a hide that is still pending.
     */
    private val hideValueRunnable = Runnable {
        seekbarValueTextView.visibility = View.GONE
    }

    /**
     * This view lives in the activity layout, not in this fragment's binding. It is looked up at
     * the end of createContent.
     */
    lateinit var seekbarValueTextView: TextView

    /**
     * Snapshot used by isBackEnabled to undo the edits, together with originalDirectionData.
     */
    private lateinit var originalFpsData: FpsData

    private lateinit var originalDirectionData: DirectionData

    override fun getTitle() =
        getString(R.string.speed_value)

    override fun createContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val fps = viewModel.fps.value.fps
        val direction = viewModel.direction.value.direction

        // A saved snapshot is used first, so after recreation the undo target is still the value
        // from first opening, not the already edited live value.
        originalFpsData = savedInstanceState?.getParcelable<FpsData>("fps") ?: FpsData(fps)

        originalDirectionData = savedInstanceState?.getParcelable<DirectionData>("direction") ?: DirectionData(direction)

        binding = SpeedFragmentBinding.inflate(inflater, container, false)

        binding.speedSeekbar.seekBar.setFloatingPrecisionDecimalPlacesForProgressValueCalculation(2)

        // The fragment is passed as the listener, so seekbar changes arrive in onValueChanged.
        SeekbarController(binding.speedSeekbar, this)

        val minFps = viewModel.minFps
        val baseFps = viewModel.baseFps
        val maxFps = viewModel.maxFps

        val seekBar = binding.speedSeekbar.seekBar
        seekBar.setRange(minFps, baseFps, maxFps)

        // The seekbar is set in code here, so onValueChanged should see fromUser false and not
        // write back to the ViewModel.
        seekBar.progressValue = fps

        when (direction) {
            PlaybackDirection.FORWARD -> selectDirectionButton(R.id.forwardButton)
            PlaybackDirection.BACKWARD -> selectDirectionButton(R.id.backwardButton)
            PlaybackDirection.LOOP -> selectDirectionButton(R.id.loopButton)
        }

        binding.loopButton.setOnClickListener { setDirection(PlaybackDirection.LOOP) }
        binding.forwardButton.setOnClickListener { setDirection(PlaybackDirection.FORWARD) }
        binding.backwardButton.setOnClickListener { setDirection(PlaybackDirection.BACKWARD) }

        seekbarValueTextView = requireActivity().findViewById(R.id.changeValueTextView)

        return binding.root
    }

    /**
     * Only user drags update the ViewModel and the label. For example, dragging to 12.5 stores
     * FpsData(12.5) and shows the fps_value text followed by ":  12.5". The label hides 500 ms
     * after the last change, because each change cancels the pending hide before posting a new
     * one.
     */
    override fun onValueChanged(progress: Float, fromUser: Boolean) {
        if (fromUser) {
            viewModel.fps.setValue(FpsData(progress))

            seekbarValueTextView.text = getString(R.string.fps_value) + ":  " + progress
            seekbarValueTextView.removeCallbacks(hideValueRunnable)
            seekbarValueTextView.visibility = View.VISIBLE
            seekbarValueTextView.postDelayed(hideValueRunnable, 500)
        }
    }

    /**
     * Done needs no work, because every change is already in the ViewModel.
     */
    override fun isDoneEnabled() = true

    /**
     * Back rolls the fps and direction back to the snapshot and then allows the back action.
     */
    override fun isBackEnabled(): Boolean {
            viewModel.fps.setValue(originalFpsData)
            viewModel.direction.setValue(originalDirectionData)

            return true
        }

    /**
     * Exactly one button ends up selected when buttonId matches one of the three binding ids.
     */
    private fun selectDirectionButton(buttonId: Int) {
        binding.loopButton.isSelected = buttonId == binding.loopButton.id
        binding.backwardButton.isSelected = buttonId == binding.backwardButton.id
        binding.forwardButton.isSelected = buttonId == binding.forwardButton.id
    }

    /**
     * The new direction is copied into the current DirectionData, and then the button states are
     * updated to match.
     */
    private fun setDirection(direction: PlaybackDirection) {
        val data = viewModel.direction.value
        viewModel.direction.setValue(data.copy(direction = direction))
        when (direction) {
            PlaybackDirection.FORWARD -> selectDirectionButton(R.id.forwardButton)
            PlaybackDirection.BACKWARD -> selectDirectionButton(R.id.backwardButton)
            PlaybackDirection.LOOP -> selectDirectionButton(R.id.loopButton)
        }
    }

    /**
     * The snapshot is saved, not the current values, so the undo target survives recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable("fps", originalFpsData)
        outState.putParcelable("direction", originalDirectionData)

        super.onSaveInstanceState(outState)
    }
}
