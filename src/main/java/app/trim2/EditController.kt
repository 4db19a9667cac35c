package app.trim2

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What a trim screen is opened with: the media to trim, the output size when one is asked for
 * (both set, or the source keeps its own), the folder the trimmed frames go to, and the export
 * mode handed on to the export.
 */
@Parcelize
data class EditController(
    val uri: Uri,
    val width: Int?,
    val height: Int?,
    val outputPath: String,
    val exportMode: Int,
) : Parcelable
