/*
 * Prompts for and launches app updates from CreateGifActivity. Construction takes a
 * CreditCountdownTimer from a shared UpdateComponent, publishes an update-info request carrying an
 * AppUpdateCheckCallback for this prompt, and registers this object as a listener.
 * startUpdateIfStale picks an update type from the update's staleness and calls startUpdateFlow,
 * which launches the update intent. showRestartSnackbar builds a snackbar-style view with a
 * RESTART action and queues it on the shared RetrofitBuilder instance.
 */
package app.updateprompt

import com.galdafen.droid.gifmaker.R
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.actions.ActionDispatcher
import app.context.ContextModule
import app.inject.UpdateComponent
import app.listeners.ClickForwarder
import app.provider.ManagerProvider
import app.snackbar.Request
import app.snackbar.TabPagerAdapter
import app.sync.RetrofitBuilder
import app.tasks.ItemQuery
import appcontext.AppContextHolder
import app.util.CreditCountdownTimer
import app.util.UpdateInfo
import app.util.UpdateOptions
import com.galdafen.droid.gifmaker.creategif.CreateGifActivity
import com.google.android.material.snackbar.SnackbarContentLayout

class AppUpdateSnackbar(val activity: CreateGifActivity) {

    // The shared component is created once, guarded by the holder's class lock
    val appUpdateManager : CreditCountdownTimer = (synchronized(AppContextHolder::class.java) {
        // Created only on first use, and later instances reuse it; the application context is
        // preferred, falling back to the activity only when it is null.
        if (AppContextHolder.component == null) {
            AppContextHolder.component = UpdateComponent(
                ContextModule(activity.applicationContext ?: activity, 0.toByte())
            )
        }
        AppContextHolder.component!!
    }.managerProvider as ManagerProvider).get() as CreditCountdownTimer
    var statusCode : Int = 0
    val updateType : Int = 2
    init {
        appUpdateManager.appUpdateInfo().publish(
            ItemQuery(24,
                AppUpdateCheckCallback(
                     this, 0
                )
            )
        )
        appUpdateManager.registerListener(this)
    }

    fun showRestartSnackbar () {
        val activity = activity
        val content = activity.window.decorView.findViewById<View>(android.R.id.content)
        val text = AppContextHolder.getContext().getString(R.string.update_downloaded)
        var parent: ViewGroup? = null
        var currentView: View? = content
        // Walks up from the content view itself and stops at the first CoordinatorLayout or at the
        // FrameLayout whose id is android.R.id.content. Any other FrameLayout passed on the way
        // becomes the fallback, so the last one seen wins.
        loop@ while (currentView != null) {
            when (currentView) {
                is CoordinatorLayout -> {
                    parent = currentView
                    break@loop
                }
                is FrameLayout -> {
                    if (currentView.id == android.R.id.content) {
                        parent = currentView
                        break@loop
                    } else {
                        parent = currentView
                    }
                }
            }
            currentView = currentView?.parent as? View
        }
        // Reached only when no CoordinatorLayout or FrameLayout lies on the path.
        if (parent == null) {
            throw IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.")
        }

        val context = parent.context

        // The layout depends on whether the theme sets both style attributes
        val inflater = LayoutInflater.from(context)
        val ta = context.obtainStyledAttributes(TabPagerAdapter.BUTTON_STYLE_ATTRS)
        // getResourceId returns the -1 default when an attribute is not set, so the material
        // layout is chosen only when both resolve.
        val isCustomView = ta.getResourceId(0, -1) != -1
                && ta.getResourceId(1, -1) != -1
        ta.recycle()

        // Inflated against parent for its layout params but not attached to it.
        val contentLayout = inflater.inflate(
            if (isCustomView) R.layout.mtrl_layout_snackbar_include else R.layout.design_layout_snackbar_include,
            parent, false
        ) as SnackbarContentLayout

        val snackbarObj = TabPagerAdapter(
            context,
            parent,
            contentLayout,
            contentLayout
        )

        // Relies on the content layout being the view's first child; any other view there makes
        // the cast throw.
        val tmpTextView =
            (snackbarObj.view.getChildAt(0) as SnackbarContentLayout).messageView
        tmpTextView.text = text
        var finalDuration = -2
        snackbarObj.duration = -2

        val clickListener = ActionDispatcher(13, this)
        val actionButton =
                (snackbarObj.view.getChildAt(0) as SnackbarContentLayout).actionView

        val text2  = "RESTART"
        if (TextUtils.isEmpty(text2)) {
            actionButton.visibility = View.GONE
            actionButton.setOnClickListener(null)
            snackbarObj.hasAction = false
        } else {
            snackbarObj.hasAction = true
            actionButton.visibility = View.VISIBLE
            actionButton.text = text2
            actionButton.setOnClickListener(ClickForwarder(6, snackbarObj, clickListener))
        }

        val snackbarManager = RetrofitBuilder.getInstance()
        val mAccessibilityManager = snackbarObj.accessibilityManager
        val duration = snackbarObj.duration
        // With the -2 set above, this block is skipped and finalDuration stays -2. For another
        // duration, API 29 and up asks the accessibility manager for the timeout. Below that, the
        // plain duration is kept unless an action shows while touch exploration is on, e.g. 3000
        // with both leaves -2.
        if (duration != -2) {
            if (Build.VERSION.SDK_INT >= 29) {
                finalDuration = mAccessibilityManager.getRecommendedTimeoutMillis(
                    duration,
                    (if (snackbarObj.hasAction) 4 else 0) or 3
                )
            } else if (!snackbarObj.hasAction
                || !mAccessibilityManager.isTouchExplorationEnabled
            ) {
                finalDuration = duration
            }
        }
        val mManagerCallback = snackbarObj.callback

        // Queue the snackbar, or refresh the timeout of the one already showing
        synchronized(snackbarManager.lock) {
            // When this callback is not yet showing, its queued record is reused or a new one
            // replaces the queued one.
            if (!snackbarManager.isCurrent(mManagerCallback)) {
                val next = snackbarManager.nextRecord as Request?
                if (next != null && next.callback.get() === mManagerCallback) {
                    (snackbarManager.nextRecord as Request).duration = finalDuration
                } else {
                    snackbarManager.nextRecord = Request(finalDuration, mManagerCallback)
                }
                // If a current record exists and cancelRecord returns true, this one stays queued;
                // otherwise the current slot is cleared and showNext runs.
                val current = snackbarManager.currentRecord as Request?
                if (current != null && snackbarManager.cancelRecord(current, 4)) {
                    return
                }
                snackbarManager.currentRecord = null
                snackbarManager.showNext()
                return
            }
            // When this callback is already showing, it gets the new duration, its handler
            // messages are removed, and a fresh timeout restarts the countdown.
            val current = snackbarManager.currentRecord as Request
            current.duration = finalDuration
            (snackbarManager.handler as Handler).removeCallbacksAndMessages(current)
            snackbarManager.scheduleTimeout(snackbarManager.currentRecord as Request)
        }
    }

    fun startUpdateFlow (updateInfo : UpdateInfo, updateType : Int) {
        // Stored even when no update of that type is available.
        statusCode = updateType
        if (updateInfo.getAvailableUpdateInfo(UpdateOptions.of(updateType)) != null) {
            val options = UpdateOptions.of(updateType)
            if (updateInfo.getAvailableUpdateInfo(options) != null &&
                !updateInfo.isUpdateFlowStarted) {

                // Set before launching, so a later call with the same UpdateInfo launches nothing
                // while the flag stays set.
                updateInfo.isUpdateFlowStarted = true
                val intent = updateInfo.getAvailableUpdateInfo(options).intentSender
                // The result returns to the activity's onActivityResult with request code 200.
                activity.startIntentSenderForResult(intent, 200, null, 0, 0, 0, null)
            }
        }
    }

    companion object {
        // Picks update type 1 when the update is old enough for it, else type 0 when that threshold is met
        @JvmStatic
        fun startUpdateIfStale(
            updateInfo: UpdateInfo,
            prompt: AppUpdateSnackbar,
            minDaysForImmediate: Int?,
            minDaysForFlexible: Int?
        ) {
            // With no staleness value, no flow starts, and a null threshold counts as met.
            // Example: staleness 5, immediate threshold 7 and flexible 3 skip type 1 because 5 <
            // 7, then start type 0 because 5 >= 3.
            val stalenessDays = updateInfo.stalenessDays
            if (stalenessDays != null) {
                val days = stalenessDays
                if ((minDaysForImmediate == null || days >= minDaysForImmediate) &&
                    updateInfo.getAvailableUpdateInfo(UpdateOptions.of(1)) != null) {
                    prompt.startUpdateFlow(updateInfo, 1)
                    return
                }
                // Also reached when type 1 met its threshold but had no available update info.
                if (minDaysForFlexible == null || days >= minDaysForFlexible) {
                    prompt.startUpdateFlow(updateInfo, 0)
                }
            }
        }
    }
}
