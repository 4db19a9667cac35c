/*
 * Turns a click into one of two actions chosen by the action code. SHOW_AD_ACTION starts a
 * RewardedAdTask at most once per second, using the VideoUtils.lastSavedTime timestamp. Other
 * codes call owner.L().
 */
package app.obdelia

import android.view.View

import app.ads.RewardedAdTask
import app.media2.VideoUtils

/**
 * A class instances imitate on-click listener but
 * with an additional debounce feature.
 */
class DebouncedClickListener(
    val owner: BillingDialogFragment,
    val action: Int
) : View.OnClickListener {
    private fun dismissFun() {
        owner.L()
    }
    private fun showAdFun() {
        val task = RewardedAdTask(12, owner)
        val currentTime = System.currentTimeMillis()
        val lastHideTime = VideoUtils.lastSavedTime
        // Debounce for one second
        if (lastHideTime == null || currentTime - lastHideTime > 1000L) {
            VideoUtils.lastSavedTime = currentTime
            task.invoke()
        }
    }
    override fun onClick(v: View?) {
        when (action) {
            BillingDialogFragment.SHOW_AD_ACTION -> showAdFun()
            else -> dismissFun()
        }
    }
}
