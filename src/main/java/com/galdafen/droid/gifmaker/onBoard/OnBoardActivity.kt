/*
 * Shows the OnBoardPage values in a ViewPager2 with one indicator dot per page, and finishes with
 * RESULT_OK once a purchase update arrives. onCreate builds the adapter, the dots and the click
 * handlers, shows page 0, and then registers for billing callbacks and connects
 * SubscriptionManager. onDestroy undoes that registration. Every page change goes through
 * onPageSelected to showPage, which updates the dots, the action button text and the subscription
 * views. Back navigation steps to the previous page and leaves with result -100 from the first
 * page.
 */
package com.galdafen.droid.gifmaker.onBoard

import a7.OnBoardPage
import a7.OnBoardPagerAdapter

import af.ViewUtils

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.viewpager2.widget.ViewPager2

import com.galdafen.droid.gifmaker.R

import f.a_2

import g4.BaseActivity

import m3.BillingConnector
import m3.PurchaseCallbacks

import n3.SkuType

import o3.BillingResult
import o3.Purchase
import o3.SkuDetails

import w4.ActivityOnBoardBinding

import e7.SubscriptionManager

class OnBoardActivity : BaseActivity(), PurchaseCallbacks {

    private lateinit var binding: ActivityOnBoardBinding
    private lateinit var onBoardPagerAdapter: OnBoardPagerAdapter
    lateinit var selectedPage: OnBoardPage

    private val subscriptionManager = SubscriptionManager()
    private var billingListener: PurchaseCallbacks.Listener? = null
    private var currentSlideIndex: Int = 1
    /**
     * This flag makes setResult and finish run only on the first onPurchasesUpdated call, even if
     * billing reports purchases more than once.
     */
    private var purchaseHandled = false


    companion object {
        /**
         * This is set in onCreate and cleared in onDestroy, so it is null whenever no onboarding
         * screen exists.
         */
        var instance: OnBoardActivity? = null
    }

    /**
     * The purchase list is not inspected: the first update finishes the screen even if the list is
     * empty.
     */
    override fun onPurchasesUpdated(purchases: MutableList<Purchase>) {
        if(!purchaseHandled) {
            setResult(Activity.RESULT_OK)
            finish()
        }
        purchaseHandled = true
    }

    override fun onPurchaseAcknowledged(purchase: Purchase) {

    }

    override fun onPurchaseConsumed(purchase: Purchase) {

    }

    override fun onBillingConnected(billingConnector: BillingConnector, result: BillingResult?) {

    }

    override fun onSkuDetailsLoaded(skuDetails: MutableList<SkuDetails>) {

    }

    override fun onPurchaseHistoryLoaded(skuType: SkuType, purchases: MutableList<Purchase>) {

    }

    override fun setListener(listener: PurchaseCallbacks.Listener) {
        billingListener = listener
    }

    /**
     * The position indexes OnBoardPage.values(), so a value outside that range throws. There is
     * one dot per page, so exactly one dot gets the active drawable.
     */
    fun showPage(position: Int) {
        val page = OnBoardPage.values()[position]
        val pageIndicatorCount = binding.pageIndicator.childCount

        for (i in 0 until pageIndicatorCount) {
            val pageIndicator = binding.pageIndicator.getChildAt(i)

            pageIndicator.background = a_2.b(
                this,
                if (i == position)
                    R.drawable.onboard_page_indicator_active
                else
                    R.drawable.onboard_page_indicator_inactive
            )
        }





        // Update the action button text based on selected page
        val actionBtnText: CharSequence = when (position) {
            0 -> getString(R.string.onboard_agree_button) // If it is the first page, set the agree button text
            // These labels are tied to fixed positions, not to page values, so reordering
            // OnBoardPage changes which page shows which label.
            3 -> getString(R.string.onboard_try_button)
            else -> getString(R.string.onboard_next_button) // Else set the next button text
        }

        binding.actionBtn.text = actionBtnText

        // Swiping is turned off on the subscribe page, and the else branch does not turn it back
        // on.
        if (page == OnBoardPage.SUBSCRIBE) {
            binding.subscriptionRenewText.visibility = View.VISIBLE
            binding.subscriptionActionBtns.visibility = View.VISIBLE
            binding.pageIndicator.visibility = View.GONE
            binding.slideViewPager.isUserInputEnabled = false
        } else {
            binding.subscriptionRenewText.visibility = View.GONE
            binding.subscriptionActionBtns.visibility = View.GONE
            binding.pageIndicator.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        instance = this
        binding = ActivityOnBoardBinding.inflate(layoutInflater)
        setContentView(binding.root)


        onBoardPagerAdapter = OnBoardPagerAdapter(supportFragmentManager, lifecycle)

        binding.slideViewPager.apply {
            // The pager keeps one page on each side of the current one alive.
            offscreenPageLimit = 1
            adapter = onBoardPagerAdapter}

        binding.slideViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // selectedPage is updated before showPage so both agree on the current page.
                selectedPage = OnBoardPage.values()[position]
                showPage(position)
            }
        })

        // Action button click listener
        binding.actionBtn.setOnClickListener {
            onActionButtonClicked()
        }

        // Terms of use button click listener
        binding.termsOfUseBtn.setOnClickListener {
            onTermsOfUseClicked()
        }

        // Privacy policy button click listener
        binding.privacyPolicyBtn.setOnClickListener {
            onPrivacyPolicyClicked()
        }

        // Unsubscribe button click listener
        binding.unsubscribeBtn.setOnClickListener {
            onUnSubscribeButtonClicked()
        }

        // The lateinit field is set here because onPageSelected may not have fired by the time the
        // rest of onCreate runs.
        selectedPage = OnBoardPage.values()[0]

        val pageIndicatorContainer = binding.pageIndicator

        // The container is cleared so that the number of dots always equals the number of pages.
        pageIndicatorContainer.removeAllViews()

        val pageIndicatorsCount = OnBoardPage.values().size

        // Each dot is 14 by 6 dp with an 8 dp end margin, except the last. With four pages the row
        // is 4 × 14 + 3 × 8 = 80 dp. The dots have no background until showPage(0) runs.
        for (i in 0 until pageIndicatorsCount) {
            val pageIndicator = View(this)
            val width = ViewUtils.dpToPx(this, 14)
            val height = ViewUtils.dpToPx(this, 6)
            val pageIndicatorLayoutParams = LinearLayout.LayoutParams(width, height)

            if (i != OnBoardPage.values().size - 1)
                pageIndicatorLayoutParams.marginEnd = ViewUtils.dpToPx(this, 8)

            pageIndicatorContainer.addView(pageIndicator, pageIndicatorLayoutParams)
        }

        showPage(0)

        // The activity is added as a callback before connect, so callbacks raised during
        // connection reach it.
        subscriptionManager.connector.callbacks.add(this)
        subscriptionManager.connect(this)
    }

    /**
     * With four pages, back from position 1 or 2 animates to the previous page, while on the last
     * page it does nothing.
     */
    override fun onBackRequested() {
        val itemsCount = OnBoardPage.values().size
        val currentPosition = binding.slideViewPager.currentItem

        if (currentPosition == 0) {
            setResult(-100)
            finish()
        } else if (currentPosition != itemsCount - 1)
            binding.slideViewPager.setCurrentItem(currentPosition - 1, true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The activity is removed from the callbacks before release, so it receives nothing after
        // it is destroyed.
        subscriptionManager.connector.callbacks.remove(this)
        subscriptionManager.release()
        instance = null
    }

    override fun onResume() {
        super.onResume()
        // The immersive flags are reapplied on every resume.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    }
}
