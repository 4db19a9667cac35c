package app.picker.collection

import com.galdafen.droid.common.permission.data.Permission.Photos
import com.galdafen.droid.common.permission.data.Permission.Videos
import com.galdafen.droid.common.permission.data.PermissionOutcome

/**
 * Filter that checks if the permission request involves relevant media permissions.
 * Returns true if either [PermissionOutcome.permission] is [Photos] or [Videos].
 */
val MediaPermissionFilter: (PermissionOutcome) -> Boolean = { outcome ->
    outcome.permission is Photos || outcome.permission is Videos
}
