package app.trim2

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What a video trim screen hands back: the settings it was opened with, the kept range (ms), the
 * clip's own length and the export options.
 */
@Parcelize
data class TrimData(
    val config: Config,
    val startTime: Long,
    val endTime: Long,
    val clip: Clip,
    val options: Bundle?
) : Parcelable {
    /** The source and output settings; width and height are null when the source size is kept. */
    @Parcelize
    data class Config(val source: Uri, val width: Int?, val height: Int?, val frameRate: Float, val quality: Int) : Parcelable

    @Parcelize
    data class Clip(val duration: Long) : Parcelable
}
