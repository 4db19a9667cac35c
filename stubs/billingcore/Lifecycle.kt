// Stand-in for the billing library's activity watcher (billingcore.Lifecycle): each time an
// activity comes to the front, the owned purchases are loaded again, so a purchase made or
// cancelled elsewhere is seen.
package billingcore

import android.app.Activity
import android.app.Application
import android.os.Bundle

class Lifecycle : Application.ActivityLifecycleCallbacks {
    override fun onActivityResumed(activity: Activity) {
        SurpriseTextsPrefsType.instance.shareSettings?.manager?.loadPurchases()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
}
