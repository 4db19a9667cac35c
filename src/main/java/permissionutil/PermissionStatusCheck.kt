package permissionutil

import android.content.Context
import com.galdafen.droid.common.permission.data.Permission
import com.galdafen.droid.common.permission.data.PermissionOutcome
import permission.checkPermission

/** The outcome of checking [permission], and whether it is granted (in full or in part). */
class PermissionCheck(val permission: Permission, val outcome: PermissionOutcome) {
    val isGranted: Boolean
        get() = outcome.isGranted()
}

/** Checks whether the app holds every runtime name of [permission]. */
fun checkPermissionStatus(context: Context, permission: Permission): PermissionCheck =
    PermissionCheck(permission, context.checkPermission(permission))
