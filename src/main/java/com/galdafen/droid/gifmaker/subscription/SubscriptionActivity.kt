/*
 * Hosts the subscription flow inside a navigation fragment container and controls how the screen
 * closes. Back presses go to finish, which reads the popBackDestination from the screen's
 * SubscriptionInput: CREATE_GIF restarts CreateGifActivity as a fresh task, and LAST_SCREEN simply
 * closes with a slide-out transition. A saved boolean flag makes finish run its closing steps only
 * once. On Android 11 and below, onResume also applies sticky immersive flags that hide the
 * navigation bar.
 */
package com.galdafen.droid.gifmaker.subscription

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.fragment.app.FragmentContainerView
import app.ui.base.NavHostActivity
import app.binding.FragmentBinding
import app.binding.ScreenBinding
import com.galdafen.droid.gifmaker.R
import com.galdafen.droid.gifmaker.creategif.CreateGifActivity
import com.galdafen.droid.gifmaker.subscription.data.SubscriptionInput
import savedstate.SavedStateProperty as FreeTrialReminderProvider
import com.google.android.gms.internal.measurement.D1_2
import config.ExtendedConfig
import util.ValueExtractor
import transition.disableActivityTransition

public class SubscriptionActivity : NavHostActivity() {

    private val input by data<SubscriptionInput>()

    /**
     * Starts false and is set true at the end of finish, after which every later finish call
     * returns at once, so repeated back presses cannot relaunch CreateGifActivity or finish twice.
     */
    private var isSubscriptionFinished by FreeTrialReminderProvider(
        "subscription_activity_is_subscription_finished",
        ValueExtractor.BOOLEAN
    ) { false }

    override fun preCreate() {
        enableEdgeToEdge()
        ExtendedConfig.contextTheme(this)
        window.setWindowAnimations(2132084043)
    }

    override fun findNavHostView(viewBinding: ScreenBinding): FragmentContainerView {
        // The cast holds because onCreateViewBinding always inflates a FragmentBinding; any other
        // binding type would throw a ClassCastException here.
        viewBinding as FragmentBinding
        return viewBinding.navHostFragment
    }

    override fun attachNavController(
        viewBinding: ScreenBinding,
        savedInstanceState: Bundle?
    ) {
        super.attachNavController(viewBinding, savedInstanceState)
        D1_2.p(this, 2130772036, 2130772045)
        // Routes back presses to the overridden finish so that the destination logic below runs
        // instead of the default back handling.
        onBackPressedDispatcher.addCallback(this) {
            finish()
        }
    }

    override fun finish() {
        if (isSubscriptionFinished) return

        when (this.input.popBackDestination) {
            SubscriptionInput.PopBackDestination.CREATE_GIF -> {
                val intent = Intent(this, CreateGifActivity::class.java)
                // CLEAR_TASK together with NEW_TASK removes the activities already in the task, so
                // CreateGifActivity becomes its only activity.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
                setResult(Activity.RESULT_OK)
                super.finish()
                D1_2.p(this, R.anim.slide_from_right, R.anim.slide_to_right)
            }

            SubscriptionInput.PopBackDestination.LAST_SCREEN -> {
                setResult(Activity.RESULT_OK)
                super.finish()
                // On API 34 and above the transition is turned off through
                // disableActivityTransition; older versions use the deprecated
                // overridePendingTransition with the slide-to-right animations.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    disableActivityTransition()
                } else {
                    @Suppress("DEPRECATION")
                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_right)
                }
            }
        }
        // Reached after either branch, because the when covers both enum values.
        isSubscriptionFinished = true
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentBinding {
        return FragmentBinding.inflate(inflater)
    }

    override fun onResume() {
        super.onResume()
        // Set the flags for sticky immersive mode
        // When the navigation bar is hidden in immersive mode, it can be shown by the user
        // with a swipe, but it will automatically be hidden again after a short delay.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {    // Android 11 and below
            window.decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    )
        }
    }
}
