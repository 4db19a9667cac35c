package app.callbacks

import android.app.Activity
import android.content.Context
import androidx.core.app.ActivityCompat

/**
 * Asks [activity] for runtime permissions. Each request gets its own request code, under which its
 * callback waits until the activity hands the answer to [onRequestPermissionsResult].
 * [permissionScreenOnTop] tells whether the system's permission screen is showing.
 */
class PermissionHelper(private val activity: Activity) {
    @JvmField var permissionScreenOnTop: Boolean = false
    private var nextRequestCode = 1
    private val pending = HashMap<Int, Any?>()

    fun appContext(): Context = activity.applicationContext

    fun requestPermission(permission: String, callback: Any?) {
        requestPermissions(arrayOf(permission), callback)
    }

    fun requestPermissions(permissions: Array<String>, callback: Any?) {
        val requestCode = nextRequestCode++
        pending[requestCode] = callback
        ActivityCompat.requestPermissions(activity, permissions, requestCode)
    }

    /** The callback that waited for [requestCode], now answered; null for a code this helper did not use. */
    fun onRequestPermissionsResult(requestCode: Int): Any? = pending.remove(requestCode)
}
