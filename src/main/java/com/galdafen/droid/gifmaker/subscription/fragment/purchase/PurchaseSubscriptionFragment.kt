/*
 * Shows a subscription paywall that either offers monthly and yearly plans or, once a purchase
 * exists, reports which plan is active. The selected plan lives in one saved-state entry, written
 * through selectedProduct and observed through selectedProductLiveData. The observer moves the
 * plan highlight and relabels the subscribe button. bindPlans overrides the base-class hook that
 * receives product details, purchases and a trial period, and fills in prices, trial text and the
 * footer, which updatePolicyLinks rebuilds. Inset handling pushes the content below a display
 * cutout when the top space would otherwise be too small.
 */
package com.galdafen.droid.gifmaker.subscription.fragment.purchase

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
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.LiveData
import billing.formattedPrice
import billing.pricingPhase
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.galdafen.droid.gifmaker.R
import com.galdafen.droid.gifmaker.subscription.data.PeriodCompat
import com.galdafen.droid.gifmaker.subscription.fragment.SubscriptionFragment
import com.galdafen.droid.gifmaker.subscription.fragment.SubscriptionFragment.Product
import savedstate.SavedStateValue as FreeTrialReminderProvider
import com.bumptech.glide.applyWindowInsets
import com.google.android.gms.internal.measurement.observeValue
import databinding.FragmentPurchaseSubscriptionBinding
import products.ProductDetails
import savedstate.savedStateLiveData
import spans.appendClickable
import spans.valueOrNull
import trial.TrialPeriodStore
import typography.setFontWeight
import viewutil.hide
import viewutil.show
import viewutil.updateConstraintParams
import viewutil.updatePadding
import java.util.Currency

open class PurchaseSubscriptionFragment :
    SubscriptionFragment<FragmentPurchaseSubscriptionBinding>() {

    /**
     * Shares its key and its YEARLY default with selectedProduct, so both refer to the same
     * saved-state entry.
     */
    private val selectedProductLiveData: LiveData<Product> by savedStateLiveData(
        "subscription_fragment_selected_product_type",
        { savedStateHandle }
    ) { Product.YEARLY }

    /**
     * Click listeners assign this property, and the subscribe button reads it at the moment of the
     * click.
     */
    private var selectedProduct: Product by FreeTrialReminderProvider(
        "subscription_fragment_selected_product_type",
        { savedStateHandle },
        { Product.YEARLY }
    )

    final override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPurchaseSubscriptionBinding =
        FragmentPurchaseSubscriptionBinding.inflate(inflater, container, false)

    final override fun onBindingCreated(
        viewBinding: FragmentPurchaseSubscriptionBinding,
        savedInstanceState: Bundle?
    ) {
        super.onBindingCreated(viewBinding, savedInstanceState)
        viewBinding.apply {
            appNameTextView.setFontWeight(700)
            subtitleTextView.setFontWeight(500)
            proUnlimitedGifCreationTextView.setFontWeight(500)
            proRemoveExportLimitTextView.setFontWeight(500)
            proAllExclusiveUpdatesTextView.setFontWeight(500)
            proAdFreeExperienceTextView.setFontWeight(500)
            weeklyPriceTextView.setFontWeight(600)
            yearlyPriceTextView.setFontWeight(600)
            subscriptionInfoTextView.setFontWeight(500)
            subscribeButton.setFontWeight(600)
            unlockedTitleTextView.setFontWeight(500)
            unlockedSubtitleTextView.setFontWeight(600)
            privacyPolicyTextView.setFontWeight(400)

            // MONTHLY selects the weekly layout, and WEEKLY selects neither layout.
            selectedProductLiveData.observeValue(viewLifecycleOwner) { product ->
                weeklyLayout.isSelected = product == Product.MONTHLY
                yearlyLayout.isSelected = product == Product.YEARLY
                updateSubscribeButton()
            }
            // Clickable spans built by updatePolicyLinks only receive taps with
            // LinkMovementMethod; the transparent highlight hides the pressed background.
            privacyPolicyTextView.movementMethod = LinkMovementMethod.getInstance()
            privacyPolicyTextView.highlightColor = Color.TRANSPARENT
            closeButton.setOnClickListener {
                onDismissRequested()
            }
            weeklyLayout.setOnClickListener {
                selectedProduct = Product.MONTHLY
            }
            yearlyLayout.setOnClickListener {
                selectedProduct = Product.YEARLY
            }
            subscribeButton.setOnClickListener {
                // Purchases whatever is selected when tapped, so a restored selection is honoured
                // without further tracking.
                purchaseProduct(selectedProduct)
            }
        }
        // Builds the footer before any plan data arrives; the blank id selects the
        // subscription-info link.
        updatePolicyLinks("")
    }

    final override fun onBindingWindowInsets(
        viewBinding: FragmentPurchaseSubscriptionBinding,
        windowInsets: WindowInsetsCompat
    ) {
        viewBinding.applyWindowInsets(windowInsets)
        // Worked example: at density 2, 8dp is 16 px, and an 80 px cutout gives paddingTop 96. If
        // maxTopSpace were 76 px, the close button's top margin would be dropped and the root
        // would get 96 px of top padding.
        val maxTopSpace = context.resources.getDimension(R.dimen.default_size_38).toInt()
        // Without a cutout this is 0, so only the 8dp base counts.
        val cutoutTop = windowInsets.displayCutout?.safeInsetTop ?: 0
        val paddingTop = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            8f,
            context.resources.displayMetrics
        ).toInt() + cutoutTop
        // At or below the limit, the margin and padding left by applyWindowInsets stay unchanged.
        if (paddingTop > maxTopSpace) {
            viewBinding.closeButton.updateConstraintParams {
                topMargin = 0
            }
            viewBinding.root.updatePadding(top = paddingTop)
        }
    }

    override fun onDismissRequested() {
        // Finishes the host activity if there is one; otherwise the call does nothing.
        requireActivityOrNull()?.finish()
    }

    final override fun bindPlans(
        productDetailsList: List<ProductDetails>,
        purchaseList: List<Purchase>,
        historyRecordList: List<PurchaseHistoryRecord>,
        trialPeriod: PeriodCompat?
    ) {
        // Only the first purchase matters, and its presence switches the fragment from the offer
        // view to the active-plan view.
        val purchase = purchaseList.firstOrNull()
        if (purchase != null) {
            binding.appNameTextView.text =
                context.getString(R.string.your_currently_activated_subscription)
            binding.productListGroup.hide(false)
            binding.unlockedSubscriptionGroup.show()
            // Only the purchase's first product id decides the plan. Any id matching neither
            // YEARLY nor WEEKLY, including a missing one, falls through to MONTHLY.
            val selectedTab =
                when (purchase.products.firstOrNull()) {
                    Product.YEARLY.productId -> Product.YEARLY
                    Product.WEEKLY.productId -> Product.WEEKLY
                    else -> Product.MONTHLY
                }
            binding.unlockedSubtitleTextView.text =
                when (selectedTab) {
                    Product.WEEKLY -> {
                        context.getString(R.string.you_are_currently_in_one_week_plan)
                    }

                    Product.MONTHLY -> {
                        context.getString(R.string.you_are_currently_in_one_month_plan)
                    }

                    Product.YEARLY -> {
                        context.getString(R.string.you_are_currently_in_one_year_plan)
                    }
                }
            // A non-blank id makes the footer's third link open subscription management for this
            // product.
            updatePolicyLinks(selectedTab.productId)
            // Returning here skips all pricing work below.
            return
        }
        binding.appNameTextView.text = context.getString(R.string.unlock_everything)
        binding.productListGroup.show()
        binding.unlockedSubscriptionGroup.hide(false)
        // If either the monthly or the yearly details are missing, the method returns with the
        // list visible but its prices, trial label and footer untouched.
        val monthlyDetails =
            productDetailsList.firstOrNull { it.productId == Product.MONTHLY.productId } ?: return
        val yearlyDetails =
            productDetailsList.firstOrNull { it.productId == Product.YEARLY.productId } ?: return
        updateSubscribeButton()
        if (trialPeriod != null) {
            // When the readable form yields no value, a fixed fallback label is used instead.
            val readableText = trialPeriod.getReadableTime("-", true).valueOrNull() ?: "3-Days"
            binding.weeklyFreeTrialTextView.text = context.getString(R.string.for_x_day, readableText)
            binding.weeklyFreeTrialTextView.show()
            // With a trial, the price sits below the trial label. Without one, UNSET drops that
            // vertical constraint so the price takes the label's place.
            binding.weeklyPriceTextView.updateConstraintParams {
                topToBottom = binding.weeklyFreeTrialTextView.id
            }
        } else {
            binding.weeklyFreeTrialTextView.hide(false)
            binding.weeklyPriceTextView.updateConstraintParams {
                topToBottom = ConstraintLayout.LayoutParams.UNSET
            }
        }
        // The weekly slot of the layout shows the monthly plan.
        binding.weeklyPriceTextView.text =
            monthlyDetails.pricingPhase()?.formattedPrice() ?: "$4.99/month"
        // Without a yearly pricing phase, the yearly price and per-month line keep their previous
        // text.
        val yearlyPricingPhase = yearlyDetails.pricingPhase()
        if (yearlyPricingPhase != null) {
            binding.yearlyPriceTextView.text = yearlyPricingPhase.formattedPrice()
            // Yearly price in micros spread over twelve months.
            val pricePerMonth = yearlyPricingPhase.priceAmountMicros / 1.2E7
            val currencyCode = yearlyPricingPhase.priceCurrencyCode
            val symbol = Currency.getInstance(currencyCode).symbol
            // When the locale has no distinct symbol, Currency returns the code itself, and a
            // space is added, as in "CHF 2.50". Otherwise the symbol is joined directly, as in
            // "$2.50". String.format uses the default locale, so the decimal separator can be a
            // comma.
            val priceText = symbol + (if (currencyCode == symbol) " " else "") +
                "%.2f".format(pricePerMonth)
            binding.yearlyInfoTextView.text = context.getString(R.string.then_day, priceText)
        }
        // The blank id keeps the footer's third link on subscription info while no purchase is
        // active.
        updatePolicyLinks("")
    }

    /**
     * Rebuilds the footer as three clickable labels separated by " | ", then greys the whole text.
     * A blank or whitespace-only id links the third label to subscription info; any other id links
     * it to managing that product.
     */
    fun updatePolicyLinks(productId: String) {
        val privacyPolicyTextView = binding.privacyPolicyTextView
        val spannableBuilder = SpannableStringBuilder()
        val color = ForegroundColorSpan(Color.parseColor("#949494"))
        // The builder is empty, so start is 0 and the colour span below covers every label and
        // separator.
        val start = spannableBuilder.length
        spannableBuilder.appendClickable(getString(R.string.privacy_policy), false) {
            openPrivacyPolicy()
        }
        spannableBuilder.append(" | ")
        spannableBuilder.appendClickable(getString(R.string.reminder_terms_uses), false) {
            openTermsOfUse()
        }
        spannableBuilder.append(" | ")
        if (productId.isBlank()) {
            spannableBuilder.appendClickable(getString(R.string.terms_of_use), false) {
                openSubscriptionInfo()
            }
        } else {
            spannableBuilder.appendClickable(getString(R.string.terms_amp_policy), false) {
                openManageSubscription(productId)
            }
        }
        spannableBuilder.setSpan(color, start, spannableBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        privacyPolicyTextView.text = SpannedString(spannableBuilder)
    }

    /**
     * Sets the button label from the current selection; WEEKLY leaves the existing label
     * unchanged. It is called both by the selection observer and by bindPlans.
     */
    fun updateSubscribeButton() {
        when (selectedProduct) {
            Product.WEEKLY -> {
            }

            Product.MONTHLY -> {
                // Reads the trial from TrialPeriodStore at call time rather than from the
                // trialPeriod argument passed to bindPlans.
                val trialPeriod = TrialPeriodStore.trialPeriodLiveData.value
                if (trialPeriod != null) {
                    val readableText =
                        trialPeriod.getReadableTime("-", false).valueOrNull() ?: "3-days"
                    binding.subscribeButton.text =
                        context.getString(R.string.free_trial_start, readableText.lowercase())
                    // Returning keeps the trial label from being overwritten by the try-now text
                    // below.
                    return
                }
                binding.subscribeButton.text = context.getString(R.string.try_now)
            }

            Product.YEARLY -> {
                binding.subscribeButton.text = context.getString(R.string.try_now)
            }
        }
    }
}
