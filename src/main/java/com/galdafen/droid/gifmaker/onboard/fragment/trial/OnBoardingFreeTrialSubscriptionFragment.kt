/*
 * Routes the free-trial screen into onboarding: both dismiss paths finish the host activity, and
 * loading plans advances to the next destination.
 */
package com.galdafen.droid.gifmaker.onboard.fragment.trial

import F6.FreeTrialOnboardingFragment
import com.galdafen.droid.gifmaker.onboard.OnBoardingActivity

internal class OnBoardingFreeTrialSubscriptionFragment :
    FreeTrialOnboardingFragment() {

    override fun onDismissRequested() {
        appActivityOrNull?.finish()
    }

    override fun loadPlans() {
        // Does nothing when the host is gone or is not an OnBoardingActivity.
        val activity = appActivityOrNull as? OnBoardingActivity ?: return
        activity.navigateToNextDestination()
    }

    override fun onTrialDismissed() {
        appActivityOrNull?.finish()
    }
}
