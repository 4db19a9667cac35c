package F6

/** The free trial page of the onboarding, under the name its onboarding subclass imports. */
typealias FreeTrialOnboardingFragment = freetrial.FreeTrialOnboardingFragment
