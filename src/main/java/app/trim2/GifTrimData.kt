package app.trim2

import android.os.Parcelable
import app.dispatch5.ExtractionData
import app.media2.BasicGifData
import kotlinx.parcelize.Parcelize

/**
 * What a GIF trim screen hands back: the data it was opened with, the GIF's data, the extracted
 * frames, and the first and last frame index kept.
 */
@Parcelize
data class GifTrimData(
    val openingData: EditController,
    val gifData: BasicGifData,
    val extractionData: ExtractionData,
    val startIndex: Int,
    val endIndex: Int,
) : Parcelable
