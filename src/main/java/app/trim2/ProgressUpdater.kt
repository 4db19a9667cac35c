/*
 * Runnable that pushes one playback fraction to the video trimmer's progress bar unless the user
 * is seeking.
 */
package app.trim2

import com.galdafen.droid.gifmaker.trim.VideoTrimActivity

class ProgressUpdater(@JvmField val activity: VideoTrimActivity, @JvmField val progress: Double) : Runnable {
    override fun run() {
        // Clamped to [0, 1], so 1.3 becomes 1 and -0.2 becomes 0.
        val fraction = Math.min(1f, progress.toFloat().coerceAtLeast(0f))
        activity.run {
            if (!isUserSeeking) {
                isUpdatingProgress = true
                binding.trimmerView.setProgressBarProgress(fraction)
                isUpdatingProgress = false
            }
        }
    }
}
