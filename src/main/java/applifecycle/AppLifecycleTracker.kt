/*
 * Counts the app's started activities through lifecycle callbacks registered once on the
 * application, and flips a LiveData only when that count crosses between zero and one. getInstance
 * builds the single tracker on its first call, and later callers share its count and state.
 */
package applifecycle

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Tracks whether the app is in the foreground, that is, whether one of its activities is started.
 * [liveData] holds true while it is; one tracker per process ([getInstance]).
 */
class AppLifecycleTracker private constructor(application: Application) {
    private val state = MutableLiveData(false)
    /**
     * Activities started and not yet stopped since this tracker registered its callbacks.
     */
    private var startedActivities = 0

    val liveData: LiveData<Boolean>
        get() = state

    /** True while the app is in the foreground. */
    val isEnabled: Boolean
        get() = state.value == true

    init {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) {
                // Only the step from 0 to 1 sets true. When activity A opens B, B starts (count 2)
                // before A stops (count 1), so the state never drops to false in between.
                startedActivities++
                if (startedActivities == 1) state.value = true
            }

            override fun onActivityStopped(activity: Activity) {
                // Clamped so that the stop of an activity started before registration cannot push
                // the count below zero.
                startedActivities = maxOf(0, startedActivities - 1)
                if (startedActivities == 0) state.value = false
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
            override fun onActivityResumed(activity: Activity) = Unit
            override fun onActivityPaused(activity: Activity) = Unit
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
            override fun onActivityDestroyed(activity: Activity) = Unit
        })
    }

    companion object {
        @Volatile
        private var instance: AppLifecycleTracker? = null

        @JvmStatic
        fun getInstance(context: Context): AppLifecycleTracker =
            instance ?: synchronized(this) {
                // The check repeated under the lock keeps two racing callers from building two
                // trackers and registering callbacks twice.
                instance ?: AppLifecycleTracker(context.applicationContext as Application).also { instance = it }
            }
    }
}
