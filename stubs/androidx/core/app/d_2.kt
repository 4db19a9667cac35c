// Stand-in for the minified lifecycle check callbacks of androidx.core's ActivityRecreator: watches
// one activity while it is recreated; [a] is the activity thread token being recreated.
package androidx.core.app

import android.app.Activity
import android.app.Application
import android.os.Bundle

class d_2(@JvmField val activity: Activity) : Application.ActivityLifecycleCallbacks {
    @JvmField var a: Any? = null
    @JvmField var destroyed = false

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {
        if (activity === this.activity) destroyed = true
    }
}
