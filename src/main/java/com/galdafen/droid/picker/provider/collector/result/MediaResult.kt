/*
 * Holds the outcome of a media load as a parcelable sealed type, where Success carries the loaded
 * items, the total count and optional extras, and Failure carries the error that was thrown.
 */
package com.galdafen.droid.picker.provider.collector.result

import android.os.Bundle
import android.os.Parcelable

import androidx.annotation.Keep

import com.galdafen.droid.picker.provider.media.Media

import kotlinx.parcelize.Parcelize

@Keep
sealed class MediaResult: Parcelable {

    companion object

    @Keep
    @Parcelize
    data class Success<M: Media> (
        val totalCount: Int,
        val mediaList: List<M>,
        val extras: Bundle?
    ): MediaResult()

    @Keep
    @Parcelize
    data class Failure<M: Media> (
        val throwable: Throwable
    ): MediaResult(){

        /**
         * Puts the localized message and a newline first, but only when the message is non-null,
         * then appends the full stack trace.
         */
        override fun toString(): String {
            return buildString {
                throwable.localizedMessage?.let {
                    append(it)
                    append("\n")
                }
                append(throwable.stackTraceToString())
            }
        }
    }
}
