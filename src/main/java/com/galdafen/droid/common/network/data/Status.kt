/*
 * Holds two NetworkState results: Success with a Uri, and Failed with an optional cause that is
 * null by default.
 */
package com.galdafen.droid.common.network.data

import android.net.Uri
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import network.NetworkState

class Status {

    @Keep
    @Parcelize
    data class Success(val uri: Uri) : NetworkState

    @Keep
    @Parcelize
    data class Failed(
        val cause: Throwable? = null
    ) : NetworkState
}
