package onboarding

import android.view.View
import app.binding.ProgressBinding
import com.android.billingclient.api.ProductDetails
import com.galdafen.droid.gifmaker.onboard.OnBoardingActivity

/**
 * Callbacks of the onboarding screen, by [kind]. 0 and 10: the agree button or the next button has
 * faded in (shown and enabled); 8 and 9: the next button or the agree button has faded out
 * (disabled, so an invisible button takes no tap); 12: the progress bar has reached its page's
 * value, so the next button works again; each of these ends the running animation. 11: the
 * store's subscription products arrived: the trial page is chosen when one of them offers a free
 * trial.
 */
class OnboardingCallback(private val activity: OnBoardingActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (kind == 11) {
            @Suppress("UNCHECKED_CAST")
            val products = value as List<ProductDetails>? ?: emptyList()
            activity.isLastPageSelected = products.any { product ->
                product.subscriptionOfferDetails.orEmpty().any { offer ->
                    offer.pricingPhases.pricingPhaseList.any { it.priceAmountMicros == 0L }
                }
            }
            return
        }
        val binding = activity.viewBinding as ProgressBinding
        when (kind) {
            0 -> show(binding.agreeAndContinueButton)
            10 -> show(binding.nextButtonLayout)
            8 -> binding.image.isEnabled = false
            9 -> binding.agreeAndContinueButton.isEnabled = false
            12 -> binding.image.isEnabled = true
            else -> throw IllegalArgumentException("Unknown onboarding callback $kind")
        }
        activity.isAnimating = false
    }

    private fun show(view: View) {
        view.visibility = View.VISIBLE
        view.isEnabled = true
    }
}
