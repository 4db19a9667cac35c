package playback

import com.galdafen.droid.picker.ui.fragment.preview.utils.SimpleMediaPreviewViewModel
import com.galdafen.droid.picker.ui.fragment.preview.utils.data.Progress
import kotlin.jvm.internal.Ref

/**
 * The preview's progress ticker, run every [PERIOD_MS] on a timer thread: it moves its own
 * estimate of the playback [position] on by one period at the playback [speed] (capped at the
 * [duration]) and posts it to the view model's progress.
 */
class PlaybackPositionTask(
    private val viewModel: SimpleMediaPreviewViewModel,
    private val position: Ref.LongRef,
    private val duration: Long,
    private val speed: Float
) : java.util.TimerTask() {
    override fun run() {
        viewModel.setProgress(Progress(position = position.element, duration = duration))
        position.element = (position.element + (PERIOD_MS * speed).toLong()).coerceIn(0L, duration)
    }

    private companion object {
        /** The timer's period, as SimpleMediaPreviewViewModel schedules the task. */
        const val PERIOD_MS = 500L
    }
}
