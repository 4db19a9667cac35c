/*
 * Shared function types: a permission filter that keeps only photo or video outcomes, as used for
 * the partial-grant check, and a list-config action that does nothing.
 */
package app.picker

import com.galdafen.droid.common.permission.data.Permission
import com.galdafen.droid.common.permission.data.PermissionOutcome
import picker.config.ListConfigBuilder

typealias PermissionFilter = (PermissionOutcome) -> Boolean

typealias NoOpAction = (ListConfigBuilder) -> Unit

val photosVideosFilter: PermissionFilter = {
    it.permission is Permission.Photos || it.permission is Permission.Videos
}

val noOpAction: NoOpAction = { }
