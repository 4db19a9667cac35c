/*
 * Requests an ad through jd_2.a and schedules follow-up work on a main-thread Handler. prepare
 * cancels any pending tasks, starts loadAd, and registers a StateObserver on the app lifecycle
 * tracker if none is held yet. On failure, the listener posts a retry AdTask 3 seconds later while
 * the tracker reports enabled. On success, it stores the ad and posts an expiry AdTask. The
 * isLoading flag keeps prepare from starting a second load while one is in flight.
 */
package app.ads3

import adrequest.LoadError
import adrequest.LoadRequest
import adrequest.RequestBuilder
import android.content.Context
import android.os.Handler
import android.os.Looper
import applifecycle.AppLifecycleTracker
import com.google.ads.mediation.d_2
import com.google.android.gms.internal.ads.en
import com.google.android.gms.internal.ads.jd_2
import consent.ConsentHelper
import observers.StateObserver

class AdManager {
    var ad: Any? = null
    /**
     * Set by loadAd and cleared by either callback; while it is true, prepare returns without
     * doing anything, so repeated calls don't start overlapping loads.
     */
    var isLoading = false
    val adRequest: LoadRequest = RequestBuilder(10).build()
    var loadTime: Long? = null
    var loadFailed = false

    /**
     * Retry task posted after a failed load; held so prepare and the next failure can remove it
     * from the handler before another is posted.
     */
    var timeoutTask: AdTask? = null
    var expireTask: AdTask? = null

    var lifecycleCallback: StateObserver? = null
    var lifecycleHelper: AppLifecycleTracker? = null
    var context: Context? = null
    /**
     * Bound to the main looper, so every posted task runs on the main thread.
     */
    val handler = Handler(Looper.getMainLooper())

    var mediationAd: d_2? = null
    var isShowing = false
    var isPaused = false
    var isPendingShow = false
    var consentHelper: ConsentHelper? = null

    fun prepare(context: Context) {
        if (!isLoading) {
            this.context = context
            loadFailed = false

            expireTask?.let(handler::removeCallbacks)
            expireTask = null

            timeoutTask?.let(handler::removeCallbacks)
            timeoutTask = null

            loadAd(context)

            if (lifecycleCallback == null) {
                lifecycleHelper?.liveData?.removeObserver(lifecycleCallback!!)

                lifecycleHelper = null
                lifecycleCallback = null

                if (this.context != null) {
                    val context = this.context!!.applicationContext

                    // register for app lifecycle updates
                    val helper = AppLifecycleTracker.getInstance(context)
                    lifecycleHelper = helper
                    val callback = StateObserver(3, this)
                    lifecycleCallback = callback
                    // observeForever needs no LifecycleOwner, so the callback stays registered
                    // until removeObserver is called with it.
                    helper.liveData.observeForever(callback)
                }
            }
        }
    }

    fun loadAd(context: Context) {
        isLoading = true
        ad = null

        val listener = en({ loadAdError: LoadError ->
            ad = null
            isLoading = false
            loadFailed = true

            timeoutTask?.let(handler::removeCallbacks)
            timeoutTask = null

            // if fail to load ad try again after 3 seconds
            val helper = lifecycleHelper
            // With no tracker, or one that is not enabled, no retry is posted and loadFailed stays
            // true until the next prepare.
            if (helper != null && helper.isEnabled && ad == null && loadFailed) {
                val task = AdTask(this, 1)
                timeoutTask = task
                handler.postDelayed(task, 3000)
            }

        }, { interstitialAd: Any ->
            ad = interstitialAd
            isLoading = false
            loadFailed = false

            loadTime = System.currentTimeMillis()

            // remove old expire task
            expireTask?.let(handler::removeCallbacks)
            expireTask = null

            // Example: loadTime was just set, so elapsed is about 0 ms and the delay is about
            // 2,700,000 ms; if elapsed were 3,000,000 ms, the negative result is raised to 0 and
            // the task runs at once.
            if (ad != null) {
                // the loaded ad expires 45 minutes after loading
                val interval =
                    (2_700_000L - (System.currentTimeMillis() - loadTime!!)).coerceAtLeast(
                        0L
                    )

                // add new expire task
                val task = AdTask(this, 0)
                expireTask = task
                handler.postDelayed(task, interval)
            }
        })
        jd_2.a(
            context,
            adId,
            adRequest,
            listener
        )
    }

    companion object {
        private const val adId = "ca-app-pub-0000000000000000/0000000000"
    }
}
