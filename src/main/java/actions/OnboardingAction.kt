package actions

import com.galdafen.droid.gifmaker.onboard.OnBoardingActivity

/**
 * Work of the onboarding screen, by [kind]: 23 gives the first value of its finished flag (false:
 * onboarding not done yet); 24 handles a back press: back to the previous page, or on the first
 * page the app goes to the background without finishing onboarding.
 */
class OnboardingAction(private val kind: Int) : (OnBoardingActivity) -> Any? {
    override fun invoke(activity: OnBoardingActivity): Any? = when (kind) {
        23 -> false
        24 -> {
            if (activity.currentNavController?.navigateUp() != true) {
                activity.moveTaskToBack(true)
            }
            Unit
        }
        else -> throw IllegalArgumentException("Unknown onboarding action $kind")
    }
}
