/*
 * Models a picked local media item as one of three parcelable kinds (image, video or audio), each
 * sharing uri, title, size and MIME type through the sealed base. Each kind can turn itself back
 * into its matching builder through buildUpon, which copies its metadata but not the uri.
 */
package com.galdafen.droid.picker.provider.vendor.local.request.file.params

import android.net.Uri
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
sealed class SampleLocalMediaFile(
    open val uri: Uri,
    open val title: String,
    open val size: Long,
    open val mimeType: String
) : Parcelable {

    /**
     * An empty companion still gives callers a receiver for extension functions on
     * SampleLocalMediaFile.Companion.
     */
    companion object

    @Keep
    @Parcelize
    data class Image(
        override val uri: Uri,
        override val title: String,
        override val size: Long,
        override val mimeType: String,
        val description: String,
        val width: Int,
        val height: Int,
        val orientation: Int
    ) : SampleLocalMediaFile(
        uri = uri,
        title = title,
        size = size,
        mimeType = mimeType
    ), Parcelable {
        /**
         * Copies every field except uri into a new SampleImageBuilder, and size is renamed to
         * fileSize, so the result cannot be traced back to the source file.
         */
        fun buildUpon(): SampleImageBuilder {
            return SampleImageBuilder(
                title = title,
                fileSize = size,
                mimeType = mimeType,
                description = description,
                width = width,
                height = height,
                orientation = orientation
            )
        }

    }

    @Keep
    @Parcelize
    data class Video(
        override val uri: Uri,
        override val title: String,
        override val size: Long,
        override val mimeType: String,
        val duration: Long,
        val description: String,
        val width: Int,
        val height: Int,
        val orientation: Int
    ) : SampleLocalMediaFile(
        uri = uri,
        title = title,
        size = size,
        mimeType = mimeType
    ), Parcelable {

        /**
         * Same mapping as Image.buildUpon with duration added: uri is dropped and size goes to
         * fileSize.
         */
        fun buildUpon(): SampleVideoBuilder {
            return SampleVideoBuilder(
                title = title,
                fileSize = size,
                mimeType = mimeType,
                duration = duration,
                description = description,
                width = width,
                height = height,
                orientation = orientation

            )
        }
    }

    @Keep
    @Parcelize
    data class Audio(
        override val uri: Uri,
        override val title: String,
        override val size: Long,
        override val mimeType: String,
        val duration: Long,
        val album: String?,
        val artist: String?,
        val composer: String?,
        val year: Int?
    ) : SampleLocalMediaFile(
        uri = uri,
        title = title,
        size = size,
        mimeType = mimeType
    ), Parcelable {
        /**
         * Passes the nullable album, artist, composer and year through unchanged, so a null here
         * stays null in the builder; uri is not carried over.
         */
        fun buildUpon(): SampleAudioBuilder {
            return SampleAudioBuilder(
                title = title,
                fileSize = size,
                mimeType = mimeType,
                duration = duration,
                album = album,
                artist = artist,
                composer = composer,
                year = year
            )
        }
    }
}
