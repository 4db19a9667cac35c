package permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.galdafen.droid.common.permission.data.Permission
import com.galdafen.droid.common.permission.data.PermissionResult

/**
 * Whether every runtime name of [permission] is held. From Android 14 on, photos and videos the
 * user only partly shared count as partly granted.
 */
fun Context.checkPermission(permission: Permission): PermissionResult.PermissionOutcome {
    val granted = permission.names.all { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }
    if (granted) return PermissionResult.Granted(permission)
    val partial = Build.VERSION.SDK_INT >= 34 &&
        (permission is Permission.Photos || permission is Permission.Videos) &&
        ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) == PackageManager.PERMISSION_GRANTED
    return if (partial) PermissionResult.PartialGranted(permission) else PermissionResult.Denied(permission)
}
