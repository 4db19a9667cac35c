package com.galdafen.droid.common.permission.data

import android.Manifest
import android.os.Build

/**
 * The runtime permissions that reading local media needs on this device: the per-type media
 * permissions from Android 13 on, the storage read permission before it.
 */
object PermissionRequests {

    fun imagePermission(): Permission =
        Permission.Photos(
            setOf(if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE)
        )

    fun videoPermission(): Permission =
        Permission.Videos(
            setOf(if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_VIDEO else Manifest.permission.READ_EXTERNAL_STORAGE)
        )

    /**
     * Access to the photos and videos the user picked (Android 14 on); before it there is no such
     * permission and the set is empty.
     */
    fun partialAccessPermission(): Permission =
        Permission.Photos(
            if (Build.VERSION.SDK_INT >= 34) setOf(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) else emptySet()
        )
}
