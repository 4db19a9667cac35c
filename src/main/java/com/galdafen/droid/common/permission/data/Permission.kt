/*
 * Sealed, parcelable set of permission kinds. Each subclass overrides names with its own
 * constructor property, so equality and parcelling use that set of permission strings.
 */
package com.galdafen.droid.common.permission.data

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

sealed class Permission(open val names: Set<String>) : Parcelable {

    @Keep
    @Parcelize
    data class Notification(override val names: Set<String>) : Permission(names)

    @Keep
    @Parcelize
    data class Photos(override val names: Set<String>) : Permission(names)

    @Keep
    @Parcelize
    data class Audios(override val names: Set<String>) : Permission(names)

    @Keep
    @Parcelize
    data class Videos(override val names: Set<String>) : Permission(names)
}
