/*
 * Parcelable record of a captured video that passes all its fields up to CapturedMedia; buildUpon
 * starts a VideoBuilder filled in from this video.
 */
package com.galdafen.droid.picker.ui.fragment.utils.capture

import android.net.Uri
import androidx.annotation.Keep
import builders.VideoBuilder
import kotlinx.parcelize.Parcelize
import java.util.Date

@Keep
@Parcelize
data class Video(
    override val uri: Uri,
    override val title: String?,
    override val mimeType: String?,
    override val description: String?,
    override val addedDate: Date,
    override val select: Boolean
) : CapturedMedia(uri, title, mimeType, description, addedDate, select) {

    /**
     * Copies only title, MIME type, description and the select flag into the builder; uri and
     * addedDate are not set on it.
     */
    fun buildUpon(): VideoBuilder {
        return VideoBuilder().also {
            it.title = title
            it.mimeType = mimeType
            it.description = description
            it.select = select
        }
    }
}
