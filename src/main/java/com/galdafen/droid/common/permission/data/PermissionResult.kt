/*
 * Wraps a Permission in one of three outcomes: Granted, Denied or PartialGranted. The sealed base
 * lets a caller reduce any outcome to a yes or no answer through isGranted.
 */
package com.galdafen.droid.common.permission.data

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

class PermissionResult {

    sealed class PermissionOutcome(open val permission: Permission) : Parcelable {
        /** Granted in full or in part: either way the shared media can be read. */
        fun isGranted(): Boolean = this !is Denied
    }

    @Keep
    @Parcelize
    data class Granted(
        override val permission: Permission
    ) : PermissionOutcome(permission)

    @Keep
    @Parcelize
    data class Denied(
        override val permission: Permission
    ) : PermissionOutcome(permission)

    /**
     * Counts as granted in isGranted, since only Denied returns false.
     */
    @Keep
    @Parcelize
    data class PartialGranted(
        override val permission: Permission
    ) : PermissionOutcome(permission)
}
