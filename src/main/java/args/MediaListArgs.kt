package args

import android.os.Parcelable

/** What a media list screen is opened with: its theme, request, config and the key its result goes back under. */
data class MediaListArgs(
    val theme: Parcelable?,
    val request: Parcelable?,
    val config: Parcelable?,
    val resultRequestKey: String?,
)
