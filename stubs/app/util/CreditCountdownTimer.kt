// Stand-in for Play Core's AppUpdateManager (com.google.android.play.core.appupdate, not served
// here) under a minified name. No store is reached: the app is not installed from one, so the
// update info always says that no update is available, and no install ever reports a state to
// the registered listeners.
package app.util

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import app.tasks.ItemQuery
import java.util.concurrent.CopyOnWriteArrayList

class CreditCountdownTimer(private val context: Context) {
    private val listeners = CopyOnWriteArrayList<Any>()

    /** The update info of this app, handed to the listener given to [UpdateInfoResult.publish]. */
    fun appUpdateInfo(): UpdateInfoResult = UpdateInfoResult(
        UpdateInfo(
            context.packageName,
            0,
            UpdateInfo.UPDATE_NOT_AVAILABLE,
            UpdateInfo.INSTALL_STATUS_UNKNOWN,
            null,
            emptyMap()
        )
    )

    /** The same request as [appUpdateInfo], read as a property. */
    val appUpdateInfo: UpdateInfoResult
        get() = appUpdateInfo()

    /**
     * Finishes a downloaded update by starting the app afresh from its launch screen; the store
     * installs the update while the app restarts.
     */
    fun completeUpdate() {
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(launch)
    }

    /** Adds a listener for install state updates. */
    fun registerListener(listener: Any) {
        listeners.addIfAbsent(listener)
    }

    fun unregisterListener(listener: Any) {
        listeners.remove(listener)
    }

    /** A finished request for update info: [publish] hands the info to a listener on the main thread. */
    class UpdateInfoResult(private val info: UpdateInfo) {
        fun publish(listener: ItemQuery): UpdateInfoResult {
            Handler(Looper.getMainLooper()).post { listener.onSuccess(info) }
            return this
        }

        /** Same as [publish]: the info goes to [listener] once it is there. */
        fun addOnSuccessListener(listener: ItemQuery): UpdateInfoResult = publish(listener)
    }
}
