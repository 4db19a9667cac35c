package app.media2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Basic gif information.
 */
@Parcelize
data class BasicGifData(
    val durationUs: Long,
    val frameCount: Int,
    val fps: Float,
    val width: Int,
    val height: Int
) : Parcelable
