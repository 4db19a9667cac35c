/*
 * Adapts the purchase screen's dismiss action to onboarding. Outside OnBoardingActivity nothing
 * happens. Before the last page it closes the whole activity, and on the last page it steps back
 * through navigation instead.
 */
package com.galdafen.droid.gifmaker.onboard.fragment.purchase

import androidx.navigation.NavController
import com.galdafen.droid.gifmaker.onboard.OnBoardingActivity
import com.galdafen.droid.gifmaker.subscription.fragment.purchase.PurchaseSubscriptionFragment
import x0.findNavController

internal class OnBoardingPurchaseSubscriptionFragment :
    PurchaseSubscriptionFragment() {
    override fun onDismissRequested() {
        when (val activity = this@OnBoardingPurchaseSubscriptionFragment.appActivityOrNull) {
            is OnBoardingActivity -> {
                when {
                    activity.isLastPageSelected.not() -> {
                        activity.finish()
                    }

                    else -> {
                        // findNavController throws when no NavController is reachable from this
                        // fragment; the exception becomes null, so navigateUp is simply skipped.
                        val navController: NavController? = try {
                            this@OnBoardingPurchaseSubscriptionFragment.findNavController()
                        } catch (e: Exception) {
                            null
                        }
                        navController?.navigateUp()
                    }
                }
            }
        }
    }
}
