/*
 * Describes where a photo was taken: nullable city and country strings plus an optional nested
 * Position holding latitude and longitude. Both types write themselves into a Parcel, with the
 * outer writeToParcel delegating to Position's own after a presence flag. Each type's CREATOR is a
 * separate creator object, which must read back values in the same order and with the same flags
 * as they are written here.
 */
package com.galdafen.droid.picker.provider.vendor.unsplash.data.params

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import json.JsonName

@Keep
data class UnsplashLocation(
    @JsonName(name = "city")
    val city: String?,

    @JsonName(name = "country")
    val country: String?,

    @JsonName(name = "position")
    val position: Position?,

    ) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(city)
            writeString(country)
            // presence flag (0 = null, 1 = present), then the nested value
            if (position == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // Position's fields follow directly in the same parcel, after the flag.
                position.writeToParcel(out, flags)
            }
        }

    }

    /**
     * Nested so that a location can carry coordinates as a single optional value.
     */
    @Keep
    data class Position(
        @JsonName(name = "latitude")
        val latitude: Float?,

        @JsonName(name = "longitude")
        val longitude: Float?,
    ) : Parcelable {


        override fun describeContents(): Int {
        return 0
    }

        override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            // Each coordinate gets its own flag, so latitude 12.5 with a null longitude writes 1,
            // 12.5f, 0.
            if(latitude == null)
                writeInt(0)
            else {
                writeInt(1)
                writeFloat(latitude)
            }
            if(longitude == null)
                writeInt(0)
            else {
                writeInt(1)
                writeFloat(longitude)
            }
        }

    }

        companion object {
            /**
             * The platform looks up this static field by name to rebuild a Position.
             */
            @JvmField
        val CREATOR: Parcelable.Creator<Position> = PositionCreator()
        }
    }

    companion object {
        /**
         * The platform looks up this static field by name to unparcel a location.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<UnsplashLocation> = UnsplashLocationCreator()
    }
}
