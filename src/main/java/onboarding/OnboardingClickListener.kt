package onboarding

import android.view.View
import com.galdafen.droid.gifmaker.onboard.OnBoardingActivity

/**
 * Taps on the onboarding screen's buttons, by [kind]: 0 the agree button, 1 the next button, which
 * stays disabled until the progress bar has reached the next page. Both go to the next page; a
 * tap while a page change is animating is ignored.
 */
class OnboardingClickListener(
    private val view: View,
    private val activity: OnBoardingActivity,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (activity.isAnimating) return
        if (kind == 1) view.isEnabled = false
        activity.navigateToNextDestination()
    }
}
