/*
 * Parcelable pair of byte counts: the total and the bytes downloaded so far.
 */
package com.galdafen.droid.common.network.data

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Progress(
    val totalBytes: Long,
    val downloadedBytes: Long
) : Parcelable
