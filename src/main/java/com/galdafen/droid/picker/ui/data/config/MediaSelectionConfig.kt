/*
 * Holds an optional extras Bundle, an optional item margin, a corner radius, a video frame percent
 * and three show flags as one Parcelable value. It is written to a Parcel field by field and
 * compared with a Float-aware equals. buildUpon copies it back into a SelectionConfigBuilder, and
 * DEFAULT is what that builder produces when none of its setters are called.
 */
package com.galdafen.droid.picker.ui.data.config

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.TypedValue
import androidx.annotation.Keep
import picker.config.SelectionConfigBuilder
import com.galdafen.droid.common.widget.utils.corner.data.CornerRadius
import editor.ParcelableCreator

@Keep
data class MediaSelectionConfig(
    val extras: Bundle?,
    val itemMargin: Int?,
    val cornerRadius: CornerRadius,
    val videoFramePercent: Float,
    val showDuration: Boolean,
    val showTypeIcon: Boolean,
    val showTitle: Boolean
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeBundle(extras)
        // 0 marks a missing margin, 1 precedes the stored value
        if (itemMargin == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(itemMargin)
        }

        out.writeParcelable(cornerRadius, flags)
        out.writeFloat(videoFramePercent)
        out.writeInt(if (showDuration) 1 else 0)
        out.writeInt(if (showTypeIcon) 1 else 0)
        out.writeInt(if (showTitle) 1 else 0)
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MediaSelectionConfig) return false

        if (extras != other.extras) return false
        if (itemMargin != other.itemMargin) return false
        if (cornerRadius != other.cornerRadius) return false
        // compareTo gives floats a total order, so NaN equals NaN here while 0.0f and -0.0f count
        // as different.
        if (videoFramePercent.compareTo(other.videoFramePercent) != 0) return false
        if (showDuration != other.showDuration) return false
        if (showTypeIcon != other.showTypeIcon) return false
        if (showTitle != other.showTitle) return false

        return true
    }

    fun getItemMarginCompat(context: Context): Int {
        // A null or non-positive margin falls back to 6 dp converted to pixels and truncated. At
        // density 2.625 that gives 15.75, which is returned as 15, while a stored margin of 8 is
        // returned unchanged.
        return itemMargin?.takeIf { it > 0 } ?: (TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 6f, context.resources.displayMetrics
        ).toInt())
    }

    fun buildUpon(): SelectionConfigBuilder {
        // Every field carries over, so building again gives an equal config.
        return SelectionConfigBuilder().also { builder ->
            extras?.let { builder.extras.putAll(it) }
            builder.itemMargin = itemMargin
            builder.cornerRadius = cornerRadius
            builder.videoFramePercent = videoFramePercent
            builder.showDuration = showDuration
            builder.showTypeIcon = showTypeIcon
            builder.showTitle = showTitle
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaSelectionConfig> = ParcelableCreator(9)

        /**
         * Built once on first access and then reused, and by lazy holds a lock during that first
         * build.
         */
        val DEFAULT: MediaSelectionConfig by lazy { SelectionConfigBuilder().build() }
    }
}
