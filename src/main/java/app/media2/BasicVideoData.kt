package app.media2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Basic video information.
 */
@Parcelize
data class BasicVideoData(
    val durationUs: Long,
    val frameCount: Int,
    val fps: Float,
    val width: Int,
    val height: Int,
    val rotation: Int
) : Parcelable
