package com.galdafen.droid.gifmaker.subscription.fragment

import Cf.E_2
import android.content.pm.ApplicationInfo
import android.app.Activity
import android.content.ActivityNotFoundException
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.lifecycle.G_2
import viewbinding.ViewBinding
import billing.BillingManager
import billing.BillingProduct
import billing.BillingProductType
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchasesUpdatedListener
import com.galdafen.droid.gifmaker.subscription.data.FreeTrialReminder
import com.galdafen.droid.gifmaker.subscription.data.PeriodCompat
import savedstate.SavedStateProperty
import com.bumptech.glide.d_2
import com.bumptech.glide.e_2
import com.google.android.gms.internal.measurement.u1_2
import app.dialogs.FreeTrialReminderDialog
import app.fragment.BindingFragment
import app.helpers.FilterParser
import com.galdafen.droid.gifmaker.R
import util.showToast
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.minutes

abstract class SubscriptionFragment<VB : ViewBinding> : BindingFragment<VB>(),
    PurchasesUpdatedListener {

    private val billingState: G_2<BillingState> by lazy { G_2() }

    private var lastClickTime: Long = 0

    var periodCompat: PeriodCompat? = null

    /**
     * These flags are stored under fixed keys in a Bundle with a default of false, so their state
     * can be restored with the fragment.
     */
    private var isPurchaseAboutToDismiss: Boolean by SavedStateProperty(
        "subscription_fragment_is_purchase_about_to_finish",
        { bundle, key -> bundle.getBoolean(key) }
    ) {
        false
    }

    private var isDismissed: Boolean by SavedStateProperty(
        "subscription_fragment_is_dismissed",
        { bundle, key -> bundle.getBoolean(key) }
    ) {
        false
    }

    var isBillingFlowStarted: Boolean by SavedStateProperty(
        "subscription_fragment_is_billing_flow_started",
        { bundle, key -> bundle.getBoolean(key) }
    ) {
        false
    }
        private set

    final override fun onDestroyBinding(viewBinding: VB) {
        d_2.u(viewBinding)
        // The wrapper keeps listeners, so this one is removed here to match the add made when the
        // binding is created.
        BillingManager.billingClientWrapper.removePurchasesUpdatedListener(this)
    }

    abstract fun bindPlans(
        productDetailsList: List<ProductDetails>,
        purchaseList: List<Purchase>,
        historyRecordList: List<PurchaseHistoryRecord>,
        trialPeriod: PeriodCompat?
    )

    override fun onBindingCreated(viewBinding: VB, savedInstanceState: Bundle?) {
        d_2.v(viewBinding)
        BillingManager.billingClientWrapper.addPurchasesUpdatedListener(this)
        u1_2.R(billingState, viewLifecycleOwner) {
            periodCompat = it.periodCompat
            val weekly = it.getProduct(Product.WEEKLY)
            val monthly = it.getProduct(Product.MONTHLY)
            val yearly = it.getProduct(Product.YEARLY)
            // While a billing flow is open, new billing state neither rebinds the plans nor
            // dismisses.
            if (isBillingFlowStarted) return@R
            // All three periods must have product details; otherwise the screen is dismissed
            // instead of showing a partial set.
            if (weekly.isEmpty() || monthly.isEmpty() || yearly.isEmpty()) {
                dismiss()
                return@R
            }
            bindPlans(weekly + monthly + yearly, it.purchases, it.purchaseHistory, it.periodCompat)
        }
    }

    abstract fun onDismissRequested()

    fun dismiss() {
        // The isDismissed guard makes dismiss idempotent, so onDismissRequested runs at most once
        // even if called from several paths.
        if (isDismissed) return
        onDismissRequested()
        isDismissed = true
    }

    fun startPurchase(product: Product) {
        if (isPurchaseAboutToDismiss) return
        if (isDismissed) return
        if (isBillingFlowStarted) return
        // Ignore repeated clicks within two seconds.
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime < 2000)
            return
        lastClickTime = currentTime

        val activity = requireAppActivity()
        val billingProduct = product.toBillingProduct()
        val billingResult =
            BillingManager.launchBillingFlow(activity, billingProduct)
        if (billingResult.responseCode != 0) {
            showToast(2132017956)
        } else {
            // The flag is set only on a zero response code, so a failed launch leaves purchases
            // possible after the two-second window.
            isBillingFlowStarted = true
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        // A result only counts when this fragment launched the flow; updates for flows started
        // elsewhere are dropped and leave the flag cleared.
        val started = isBillingFlowStarted
        if (!started) {
            isBillingFlowStarted = false
            return
        }
        // Once a dismissal is queued, later updates are ignored so it cannot be queued twice.
        if (isPurchaseAboutToDismiss) return

        val myPurchases = purchases ?: emptyList()
        periodCompat?.let { compat ->
            val monthly =
                E_2.y(myPurchases)?.firstOrNull { it.products.contains(Product.MONTHLY.productId) }
            if (monthly != null) {
                // A missing token becomes blank, which the check below rejects, so no reminder is
                // built without a token.
                val purchaseToken = monthly.a() ?: ""
                val purchaseTime = monthly.purchaseTime
                if (purchaseTime > 0 && !purchaseToken.isBlank()) {
                    val context = requireContext()
                    val reminderTimeMs =
                        if ((context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                            // In debuggable builds the reminder is scheduled after 3 minutes.
                            3.minutes.inWholeMilliseconds
                        } else {
                            // The reminder delay is the plan period in days, for example 7 days
                            // gives 604,800,000 ms.
                            compat.totalDays.days.inWholeMilliseconds
                        }

                    val reminder = FreeTrialReminder(
                        purchaseToken,
                        reminderTimeMs,
                        purchaseTime
                    )

                    FreeTrialReminderDialog.show(childFragmentManager, reminder)
                    // Showing the reminder replaces the dismissal, and isBillingFlowStarted stays
                    // true, so later updates are still handled and plans are not rebound.
                    return
                }
            }
        }

        if (myPurchases.isNotEmpty()) {
            // The flag is set before the deferred dismiss so that startPurchase and later updates
            // stop at once.
            isPurchaseAboutToDismiss = true
            e_2.k(this) {
                dismiss()
            }
        }

        // Cleared after a cancelled or empty result so the user can start another purchase.
        isBillingFlowStarted = false
    }

    /**
     * Inflates the screen's binding, for screens that make it here rather than by overriding
     * onCreateViewBinding; a screen that does neither fails when its view is made.
     */
    open fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VB =
        throw UnsupportedOperationException("${javaClass.name} makes no view binding")

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB =
        inflateBinding(inflater, container)

    /** Starts the purchase of [product], as [startPurchase]. */
    fun purchaseProduct(product: Product) = startPurchase(product)

    /** The app activity this screen is in, or null when there is none. */
    protected val appActivityOrNull: k.i_2?
        @JvmName("appActivityOrNullValue") get() = getAppActivityOrNull()

    /** This screen's saved state handle, for the properties kept in it. */
    protected val savedStateHandle: androidx.lifecycle.SavedStateHandle
        @JvmName("savedStateHandleValue") get() = getSavedStateHandle()

    /** The activity this screen is in, or null once it is detached. */
    fun requireActivityOrNull(): Activity? = activity

    fun openPrivacyPolicy() = openLink(R.string.privacy_policy_url)

    fun openTermsOfUse() = openLink(R.string.terms_and_conditions_url)

    /** Opens the store's page of the user's subscriptions. */
    fun openSubscriptionInfo() = openUrlOrToast("https://play.google.com/store/account/subscriptions")

    /** Opens the store's page that manages the subscription to [productId]. */
    fun openManageSubscription(productId: String) = openUrlOrToast(
        "https://play.google.com/store/account/subscriptions?sku=" + Uri.encode(productId) +
            "&package=" + Uri.encode(requireContext().packageName)
    )

    private fun openLink(urlRes: Int) = openUrlOrToast(getString(urlRes))

    /** Opens [url]; when no app can, tells the user instead of failing. */
    private fun openUrlOrToast(url: String) {
        try {
            FilterParser.openLink(requireContext(), url)
        } catch (e: ActivityNotFoundException) {
            showToast(R.string.something_went_wrong_please_try_again)
        }
    }

    @Keep
    enum class Product(val productId: String) {
        WEEKLY("bcl_droid_gifmaker_004"),
        MONTHLY("bcl_droid_gifmaker_001"),
        YEARLY("bcl_droid_gifmaker_002");

        fun toBillingProduct(): BillingProduct {
            return BillingProduct(productId, BillingProductType.SUBSCRIPTION)
        }
    }


    /**
     * Shows the plans of a loaded product list: the product details, the purchases and the
     * purchase history, with the trial period.
     */
    @Suppress("UNCHECKED_CAST")
    fun showProducts(productDetailsList: List<*>, purchaseList: List<*>, historyRecordList: List<*>, trialPeriod: PeriodCompat?) =
        bindPlans(
            productDetailsList as List<ProductDetails>,
            purchaseList as List<Purchase>,
            historyRecordList as List<PurchaseHistoryRecord>,
            trialPeriod
        )

    /**
     * Shows the store's state again (DelayedRefreshCoroutine calls this a second after it is
     * asked): the state held is handed to the observer anew, which binds the plans again, or
     * dismisses the screen when a period has no product; while a billing flow is open it does
     * nothing, as for any new state. With no state yet there is nothing to show.
     */
    fun onDelayedRefresh() {
        billingState.value?.let { u1_2.U(billingState, it) }
    }
}
