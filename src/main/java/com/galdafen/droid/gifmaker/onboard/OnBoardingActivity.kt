/*
 * Drives a paged onboarding flow hosted in a navigation graph. On each destination change and on
 * start, it cross-fades the agree-and-continue button against the next-button layout and animates
 * a progress bar toward the page's target. navigateToNextDestination picks the next action from
 * the current destination and ignores requests while isAnimating is true. The animator follows the
 * lifecycle: paused and resumed with the activity, cancelled when the nav controller detaches.
 * finish() becomes a one-time hand-off to CreateGifActivity in a fresh task.
 */
package com.galdafen.droid.gifmaker.onboard

import dialog.CreditLimitDialog
import androidx.navigation.NavDestination
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import prefs.SurpriseTextsPrefsType
import app.ui.base.NavHostActivity
import actions.OnboardingAction
import appcontext.AppContextHolder
import reader.ContentLengthReader
import products.ProductDetailsHolder
import app.util.AppUtils
import app.dispatch2.AnimatorUpdateDispatcher
import com.galdafen.droid.gifmaker.R
import com.galdafen.droid.gifmaker.creategif.CreateGifActivity
import savedstate.SavedStateProperty as FreeTrialReminderProvider
import com.google.android.gms.internal.measurement.D1_2
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import com.google.android.gms.internal.measurement.X1_2
import com.google.android.gms.internal.measurement.u1_2
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.textview.MaterialTextView
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import config.ExtendedConfig
import k2.a_2
import app.binding.ProgressBinding
import onboarding.OnboardingCallback
import onboarding.OnboardingClickListener
import onboarding.PrefKind

class OnBoardingActivity : NavHostActivity() {


    /**
     * Kept so onPause and onResume can pause and resume it, and so a new progress animation can
     * cancel the old one; nulled whenever the bar is set directly.
     */
    var progressAnimator: ValueAnimator? = null
    /**
     * Set true just before any fade or progress animation starts; while true,
     * navigateToNextDestination returns without navigating.
     */
    var isAnimating = false
    var isLastPageSelected = false
    val onBoardingFinishedPref = FreeTrialReminderProvider(
        "on_boarding_activity_is_on_boarding_finished",
        PrefKind.BOOLEAN,
        OnboardingAction(23)
    )
    private var isOnBoardingFinished by onBoardingFinishedPref

    override fun preCreate() {
        enableEdgeToEdge()
        ExtendedConfig.applyTo(this)
    }

    /**
     * The binding must be the ProgressBinding built by onCreateViewBinding; any other type makes
     * the cast throw ClassCastException.
     */
    override fun findNavHostView(viewBinding: a_2): FragmentContainerView {
        viewBinding as ProgressBinding


        return viewBinding.navHostFragment
    }

    override fun detachNavController(viewBinding: a_2) {
        viewBinding as ProgressBinding
        super.detachNavController(viewBinding)
        // Cancelling here stops progress updates from reaching a binding whose nav controller is
        // gone.
        progressAnimator?.cancel()
        progressAnimator = null
    }

    override fun attachNavController(viewBinding: a_2, savedInstanceState: Bundle?) {
        viewBinding as ProgressBinding
        super.attachNavController(viewBinding, savedInstanceState)

        val agreeAndContinueButton = viewBinding.agreeAndContinueButton
        ContentLengthReader.setupButton(agreeAndContinueButton, 600)
        // The button and image share one listener class, told apart by the last argument, 0 or 1.
        agreeAndContinueButton.setOnClickListener(OnboardingClickListener(agreeAndContinueButton, this, 0))
        val image = viewBinding.image
        image.setOnClickListener(OnboardingClickListener(image, this, 1))
        val backAction = OnboardingAction(24)
        // Registered with this activity as lifecycle owner, so the back callback is active only
        // while the activity is started and is dropped when it is destroyed.
        onBackPressedDispatcher.addCallback(this, onBackPressed = CreditLimitDialog(15, backAction, this))
    }

    /**
     * Maps the current destination to one action: content goes to the first page, en_android to
     * kh_kh, he_android to kh_ru or ru depending on isLastPageSelected, and onboarding_last_page
     * to ru. Any other destination, or none, yields null and nothing happens. For example, on
     * he_android with isLastPageSelected false the action is ru, so the visited flag is written
     * and then ru is navigated to.
     */
    fun navigateToNextDestination() {
        if (isAnimating) return
        val currentDestination = navController.currentBackStackEntry
        val navAction = when (currentDestination?.destination?.id) {
            R.id.content -> {
                ActionOnlyNavDirections(R.id.action_welcome_to_first_page)
            }

            R.id.en_android -> {
                ActionOnlyNavDirections(R.id.kh_kh)
            }

            R.id.he_android -> {
                if (isLastPageSelected) {
                    ActionOnlyNavDirections(R.id.kh_ru)
                } else ActionOnlyNavDirections(R.id.ru)
            }

            R.id.onboarding_last_page -> {
                ActionOnlyNavDirections(R.id.ru)
            }

            else -> null
        }

        // Only kh_ru and ru write the flag, and they write it before navigating. apply() updates
        // the preferences in memory at once and saves to disk asynchronously.
        navAction?.let { action ->
            if (action.actionId == R.id.kh_ru || action.actionId == R.id.ru) {
                AppContextHolder.getAppContext().getSharedPreferences("app_prefs", 0)
                    .edit()
                    .putBoolean("onboard_page_visited", true)
                    .apply()
            }
            navController.navigate(action.actionId, action.arguments)
        }
    }

    /**
     * en_android aims at 50 and he_android at 100, each animated over 600 ms. Content snaps to 0
     * and every other page snaps to 100 without animation, after cancelling any running animator.
     * For example, moving from en_android (bar at 50) to he_android animates 50 to 100.
     */
    fun animateProgress() {
        val currentDestination = navController.currentBackStackEntry ?: return
        val targetProgress = when (currentDestination.destination.id) {
            R.id.en_android -> 50
            R.id.he_android -> 100
            R.id.content -> {
                progressAnimator?.cancel()
                progressAnimator = null
                (viewBinding as ProgressBinding).progress.progress = 0
                return
            }
            else -> {
                progressAnimator?.cancel()
                progressAnimator = null
                (viewBinding as ProgressBinding).progress.progress = 100
                return
            }
        }
        // The running animator is paused so the value read below stays put. If the bar already
        // equals the target, only the image is re-enabled and no new animation starts.
        progressAnimator?.pause()
        val i = (viewBinding as ProgressBinding).progress.progress
        if (i == targetProgress) {
            (viewBinding as ProgressBinding).image.isEnabled = true
            return
        }
        // Cancel the previous animator before replacing it, so two animators never drive the bar
        // at once.
        progressAnimator?.cancel()
        val animator = ValueAnimator.ofInt(i, targetProgress)
        if (animator != null) {
            progressAnimator = animator
            isAnimating = true
            animator.duration = 600L
            animator.interpolator = AccelerateDecelerateInterpolator()
            // Frame updates are dispatched through AnimatorUpdateDispatcher bound to this
            // activity.
            animator.addUpdateListener(AnimatorUpdateDispatcher(5, this))
            X1_2.c(animator, OnboardingCallback(this, 12))
            animator.start()
            return
        }
        (viewBinding as ProgressBinding).progress.progress = targetProgress
    }

    /**
     * Content shows the agree-and-continue button and fades out the next-button layout; en_android
     * and he_android do the reverse. Each fade lasts 250 ms and sets isAnimating first. Any other
     * page hides both views at once without animating.
     */
    fun updateButtonsVisibility() {
        val currentDestination = navController.currentBackStackEntry ?: return
        when (currentDestination.destination.id) {
            R.id.content -> {
                isAnimating = true
                X1_2.w(
                    (viewBinding as ProgressBinding).agreeAndContinueButton.animate()
                        .alpha(1f)
                        .setDuration(250L),
                    OnboardingCallback(this, 0)
                ).start()
                X1_2.w(
                    (viewBinding as ProgressBinding).nextButtonLayout.animate()
                        .alpha(0f)
                        .setDuration(250L),
                    OnboardingCallback(this, 8)
                ).start()
            }

            R.id.en_android,
            R.id.he_android -> {
                isAnimating = true
                X1_2.w(
                    (viewBinding as ProgressBinding).agreeAndContinueButton.animate()
                        .alpha(0f)
                        .setDuration(250L),
                    OnboardingCallback(this, 9)
                ).start()
                X1_2.w(
                    (viewBinding as ProgressBinding).nextButtonLayout.animate()
                        .alpha(1f)
                        .setDuration(250L),
                    OnboardingCallback(this, 10)
                ).start()
            }

            else -> {
                (viewBinding as ProgressBinding).nextButtonLayout.alpha = 0f
                // Alpha is zeroed before hiding, so a later fade-in starts from fully transparent.
                AppUtils.setVisibleOrHidden((viewBinding as ProgressBinding).nextButtonLayout, false)
                (viewBinding as ProgressBinding).agreeAndContinueButton.alpha = 0f
                AppUtils.setVisibleOrHidden((viewBinding as ProgressBinding).agreeAndContinueButton, false)
            }
        }
    }


    /**
     * The container is unused; the layout is inflated without a parent. missingId is set before
     * each lookup, so the throw at the end names the first absent view. For example, a layout
     * lacking next_button_layout fails with that resource name.
     */
    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): a_2 {
        val view = inflater.inflate(R.layout.activity_onboarding, null, false)
        var missingId = R.id.agree_and_continue_button
        val agreeAndContinueButton = D1_2.f(R.id.agree_and_continue_button, view) as MaterialTextView?
        if (agreeAndContinueButton != null) {
            missingId = R.id.onboarding_nav_host
            val navHostFragment = D1_2.f(R.id.onboarding_nav_host, view) as FragmentContainerView?
            if (navHostFragment != null) {
                missingId = R.id.onboarding_image
                val image = D1_2.f(R.id.onboarding_image, view) as AppCompatImageView?
                if (image != null) {
                    missingId = R.id.next_button_layout
                    val nextButtonLayout = D1_2.f(R.id.next_button_layout, view) as FrameLayout?
                    if (nextButtonLayout != null) {
                        missingId = R.id.onboarding_progress
                        val progress = D1_2.f(R.id.onboarding_progress, view) as LinearProgressIndicator?
                        if (progress != null) {
                            return ProgressBinding(
                                view as ConstraintLayout,
                                agreeAndContinueButton,
                                navHostFragment,
                                image,
                                nextButtonLayout,
                                progress
                            )
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    /**
     * SurpriseTextsPrefsType is initialized after super.onCreate and before the product details
     * value is passed on with a callback bound to this activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val productDetails = ProductDetailsHolder.productDetails
        SurpriseTextsPrefsType.initialize()
        u1_2.R(productDetails.value, this, OnboardingCallback(this, 11))
    }

    override fun onResume() {
        super.onResume()
        // On API 30 and below, the deprecated immersive-sticky flags hide the navigation bar and
        // are reapplied on every resume; newer versions skip this block.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }
        progressAnimator?.resume()
    }

    override fun onPause() {
        super.onPause()
        progressAnimator?.pause()
    }

    override fun onStart() {
        super.onStart()
        // Refreshing here too keeps the buttons and progress in step with the page shown whenever
        // the activity starts.
        updateButtonsVisibility()
        animateProgress()
    }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        super.onDestinationChanged(controller, destination, arguments)
        updateButtonsVisibility()
        animateProgress()
    }

    override fun finish() {
        // The body runs once: the finished flag is stored at the end, and any later call returns
        // here without finishing.
        if (isOnBoardingFinished) return
        val intent = Intent(this, CreateGifActivity::class.java)
        // NEW_TASK with CLEAR_TASK removes the existing task, so CreateGifActivity becomes its
        // root and back cannot return to onboarding.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        setResult(RESULT_OK)
        super.finish()
        isOnBoardingFinished = true
        D1_2.p(
            this,
            R.anim.slide_down,
            R.anim.slide_up
        )
    }
}
