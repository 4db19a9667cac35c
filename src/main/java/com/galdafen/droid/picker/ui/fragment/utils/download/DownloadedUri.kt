/*
 * A parcelable record pairing an input Uri with the output Uri and File it produced.
 */
package com.galdafen.droid.picker.ui.fragment.utils.download

import android.net.Uri
import android.os.Parcelable
import androidx.annotation.Keep
import java.io.File
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class DownloadedUri(
    val input: Uri,
    val outputUri: Uri,
    val outputFile: File
) : Parcelable
