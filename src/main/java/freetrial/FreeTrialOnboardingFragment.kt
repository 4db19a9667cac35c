/*
 * Builds an abstract free-trial onboarding screen on top of SubscriptionFragment, leaving plan
 * loading and dismissal to subclasses through loadPlans and onTrialDismissed. After the binding is
 * created, text weights and the footer links are set, and every button is wired to
 * onTrialDismissed. Observing productDetailsState calls loadPlans while there are no details and
 * no billing flow has begun. bindPlans then fills the offer, button and price text from the
 * monthly product. The saved step index drives updateStepStyles, and onBindingWindowInsets adjusts
 * the top spacing for display cutouts.
 */
package freetrial

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import billing.getFormattedPrice
import billing.getOfferInfo
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.galdafen.droid.gifmaker.R
import com.galdafen.droid.gifmaker.subscription.data.PeriodCompat
import com.galdafen.droid.gifmaker.subscription.fragment.SubscriptionFragment
import savedstate.SavedStateProperty
import com.bumptech.glide.d_2
import com.google.android.gms.internal.measurement.u1_2
import common.openUrl
import common.showToast
import app.binding.FreeTrialBinding
import extensions.appendClickable
import extensions.validOrNull
import state.productDetailsState
import theme.getThemeColor
import typography.setTextWeight
import views.setPaddingRelativeDefaults
import views.updateMarginParams

abstract class FreeTrialOnboardingFragment : SubscriptionFragment<FreeTrialBinding>() {

    /**
     * Survives recreation through saved state under the given key and starts at 0;
     * updateStepStyles only reacts to 0, 1 or 2.
     */
    var selectedFreeTrialStepIndex: Int by SavedStateProperty(
        "free_trial_on_boarding_fragment_selected_free_trial_step_index",
        { readInt() },
        { 0 }
    )

    override fun onCreateViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): FreeTrialBinding {
        return FreeTrialBinding.inflate(inflater, viewGroup, false)
    }

    override fun onBindingCreated(viewBinding: FreeTrialBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(viewBinding, savedInstanceState)
        viewBinding.titleTextView.setTextWeight(700)
        viewBinding.freeTrialStep1TitleTextView.setTextWeight(600)
        viewBinding.freeTrialStep1SubtitleTextView.setTextWeight(400)
        viewBinding.freeTrialStep2TitleTextView.setTextWeight(600)
        viewBinding.freeTrialStep2SubtitleTextView.setTextWeight(400)
        viewBinding.freeTrialStep3TitleTextView.setTextWeight(600)
        viewBinding.freeTrialStep3SubtitleTextView.setTextWeight(400)
        viewBinding.offerTextView.setTextWeight(500)
        viewBinding.priceTextView.setTextWeight(700)
        viewBinding.autoRenewableTextView.setTextWeight(400)
        viewBinding.startFreeTrialButton.setTextWeight(600)
        viewBinding.showAllPlansTextView.setTextWeight(600)
        viewBinding.termsTextView.setTextWeight(400)
        // LinkMovementMethod is what lets the clickable spans below receive taps, and the
        // transparent highlight hides the tap flash.
        viewBinding.termsTextView.movementMethod = LinkMovementMethod.getInstance()
        viewBinding.termsTextView.highlightColor = Color.TRANSPARENT
        viewBinding.termsTextView.text = SpannableStringBuilder().apply {
            val color = Color.parseColor("#949494")
            val span = ForegroundColorSpan(color)
            // The builder is still empty here, so start is 0 and the grey span set at the end
            // covers all three links and both separators.
            val start = length
            appendClickable(getString(R.string.restore), false) {
                // Each link opens its URL and shows a toast instead of crashing if opening fails,
                // for example when no app can handle it.
                try {
                    openUrl(context, getString(R.string.pref_privacy_policy_url))
                } catch (e: Exception) {
                    showToast(this@FreeTrialOnboardingFragment, R.string.message_menu_not_found)
                }
            }
            append(" | ")
            appendClickable(getString(R.string.privacy_policy), false) {
                try {
                    openUrl(context, getString(R.string.pref_eula_url))
                } catch (e: Exception) {
                    showToast(this@FreeTrialOnboardingFragment, R.string.message_menu_not_found)
                }
            }
            append(" | ")
            appendClickable(getString(R.string.terms), false) {
                try {
                    openUrl(context, getString(R.string.pref_term_use_url))
                } catch (e: Exception) {
                    showToast(this@FreeTrialOnboardingFragment, R.string.message_menu_not_found)
                }
            }
            // INCLUSIVE_EXCLUSIVE extends the colour to text inserted at the start but not at the
            // end; the result is then wrapped as an immutable SpannedString.
            setSpan(span, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }.let { spannedString -> SpannedString(spannedString) }
        // All four controls end the same way, so the subclass's onTrialDismissed decides what
        // closing means.
        viewBinding.closeButton.setOnClickListener {
            onTrialDismissed()
        }
        viewBinding.actionView.setOnClickListener {
            onTrialDismissed()
        }

        viewBinding.showAllPlansTextView.setOnClickListener {
            onTrialDismissed()
        }
        viewBinding.startFreeTrialButton.setOnClickListener {
            onTrialDismissed()
        }
        // Loads plans only when no product details have arrived yet and no purchase is in
        // progress, so a running billing flow is not disturbed by a reload.
        u1_2.R(productDetailsState, viewLifecycleOwner) {
            if (!isBillingFlowStarted && it == null) {
                loadPlans()
            }
        }
        // Applies the colours for the restored step index right away, so a recreated view shows
        // the same step as before.
        updateStepStyles()
    }

    abstract fun loadPlans()
    abstract fun onTrialDismissed()

    override fun bindPlans(
        productDetailsList: List<ProductDetails>,
        purchaseList: List<Purchase>,
        historyRecordList: List<PurchaseHistoryRecord>,
        trialTitle: PeriodCompat?
    ) {
        // Without a monthly product nothing is bound and the default layout text stays.
        val monthlyProductDetails =
            productDetailsList.firstOrNull { it.productId == SubscriptionFragment.Product.MONTHLY.productId } ?: return
        // Falls back to "3-days" when there is no trial period or validOrNull rejects the readable
        // text, so the offer and button always get a period to format.
        val freeTrialPeriod = trialTitle?.getReadableTime("-", false)
            ?.let { validOrNull(it) as String? } ?: "3-days"
        binding.offerTextView.text =
            context.getString(R.string.free_trial_on_boarding_first_offer, freeTrialPeriod).lowercase()
        binding.startFreeTrialButton.text =
            context.getString(R.string.free_trial_on_boarding_cta, freeTrialPeriod)
        // Uses the formatted offer price when the monthly product has offer info, otherwise the
        // fixed fallback text.
        binding.priceTextView.text = monthlyProductDetails.getOfferInfo()
            ?.getFormattedPrice() ?: "$2.99/week"
    }

    /**
     * The selected step's title takes the theme colour and the others turn white; the continue
     * button is disabled on step 0, enabled on 1, and enabled and activated on 2.
     */
    fun updateStepStyles() {
        when (selectedFreeTrialStepIndex) {
            0 -> {
                binding.continueButton.isEnabled = false
                binding.continueButton.isActivated = false
                binding.freeTrialStep1TitleTextView.setTextColor(getThemeColor(context))
                binding.freeTrialStep2TitleTextView.setTextColor(Color.WHITE)
                binding.freeTrialStep3TitleTextView.setTextColor(Color.WHITE)
            }
            1 -> {
                binding.continueButton.isEnabled = true
                binding.continueButton.isActivated = false
                binding.freeTrialStep1TitleTextView.setTextColor(Color.WHITE)
                binding.freeTrialStep2TitleTextView.setTextColor(getThemeColor(context))
                binding.freeTrialStep3TitleTextView.setTextColor(Color.WHITE)
            }
            2 -> {
                binding.continueButton.isEnabled = true
                binding.continueButton.isActivated = true
                binding.freeTrialStep1TitleTextView.setTextColor(Color.WHITE)
                binding.freeTrialStep2TitleTextView.setTextColor(Color.WHITE)
                binding.freeTrialStep3TitleTextView.setTextColor(getThemeColor(context))
            }
        }
    }

    override fun onBindingWindowInsets(viewBinding: FreeTrialBinding, windowInsets: WindowInsetsCompat) {
        d_2.w(viewBinding, windowInsets)
        val statusBarSize = context.resources.getDimension(R.dimen.status_bar_height).toInt()
        val cutOutHeight = windowInsets.displayCutout?.safeInsetTop ?: 0
        // Despite its name this is the top inset: 8dp plus the cutout's safe top, e.g. 16px at
        // density 2 plus an 80px cutout gives 96px.
        val paddingHorizontal =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                8F,
                context.resources.displayMetrics
            ).toInt() + cutOutHeight

        // Only when that exceeds the status bar height (96 > 48 in the example) is the close
        // button's top margin dropped and the root padded instead, so the cutout spacing is not
        // added twice.
        if (paddingHorizontal > statusBarSize) {
            viewBinding.closeButton.updateMarginParams { topMargin = 0 }
            viewBinding.root.setPaddingRelativeDefaults(paddingTop = paddingHorizontal)
        }
    }
}
