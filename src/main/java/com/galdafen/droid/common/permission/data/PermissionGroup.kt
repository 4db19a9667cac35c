package com.galdafen.droid.common.permission.data

import android.Manifest

/**
 * The runtime permission names one job needs together. Camera capture into the shared DCIM folder
 * needs storage access on the versions that check it (before Android 10).
 */
class PermissionGroup(val names: Set<String>) {

    /** Whether every name of [group] is held. */
    data class Status(val group: PermissionGroup, val isGranted: Boolean)

    companion object {
        @JvmStatic
        fun forImageCapture(): PermissionGroup = PermissionGroup(
            setOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        )

        @JvmStatic
        fun forVideoCapture(): PermissionGroup = PermissionGroup(
            setOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        )
    }
}
