package ui.media.list

import com.galdafen.droid.common.permission.data.PermissionOutcome
import com.galdafen.droid.common.permission.data.Permission.Photos
import com.galdafen.droid.common.permission.data.Permission.Videos

/**
 * Matches outcomes whose permission is either photo ([Photos]) or video ([Videos]) access.
 */
internal val PhotoOrVideoPermissionFilter: (PermissionOutcome) -> Boolean = {
    it.permission is Photos || it.permission is Videos
}
