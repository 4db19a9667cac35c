/*
 * Forwards playback progress fractions to whichever screen target is, casting it according to
 * kind.
 */
package app.trim2

import android.widget.ProgressBar
import android.widget.SeekBar
import app.playback.SpeedListener
import com.galdafen.droid.gifmaker.trim.GifTrimActivity
import editor.EditorFragment

/**
 * [SpeedListener] shared by two screens.
 * [kind] selects the target:
 *  0 = GifTrimActivity (trimmer progress bar)
 *  anything else = EditorFragment (caption seek bar)
 */
class ProgressCallback(@JvmField val kind: Int, @JvmField val target: Any) : SpeedListener {
    override fun onSpeedChanged(progress: Float) {
        when (kind) {
            0 -> (target as GifTrimActivity).run {
                // Updates are skipped while the user drags. isUpdatingProgress brackets the call
                // so code reading the flag can tell the change came from playback.
                if (!isUserSeeking) {
                    isUpdatingProgress = true
                    binding.trimmerView.setProgressBarProgress(progress)
                    isUpdatingProgress = false
                }
            }

            else -> (target as EditorFragment).run {
                val sb: ProgressBar = binding.captionView as SeekBar
                // The fraction is scaled to the bar's range and truncated, so 0.25 with max 400
                // gives 100. The frame counter refreshes even when the preview is hidden.
                if (showPreview) sb.progress = (progress * sb.max).toInt()
                updateFrameCounter()
            }
        }
    }
}
