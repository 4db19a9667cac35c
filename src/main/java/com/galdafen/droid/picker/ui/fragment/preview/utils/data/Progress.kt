/*
 * Holds a playback position and duration as a parcelable value, with a shared lazily built zero
 * value and a factory that takes a snapshot of a media3 Player; writeToParcel writes position
 * first, then duration.
 */
package com.galdafen.droid.picker.ui.fragment.preview.utils.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.picker.parcel.TypedParcelCreator

@Keep
data class Progress(val position: Long, val duration: Long) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Progress> = TypedParcelCreator(14) as Parcelable.Creator<Progress>

        val EMPTY by lazy {
            Progress(position = 0, duration = 0)
        }

        /** The player's position and duration now; an unknown duration (unset) counts as 0. */
        fun fromPlayer(player: androidx.media3.common.Player): Progress {
            val duration = player.duration.coerceAtLeast(0L)
            // The position is clamped into 0..duration, so when the duration is unknown and counts
            // as 0, any reported position also becomes 0; for example, position 5000 with duration
            // unset gives Progress(0, 0).
            return Progress(position = player.currentPosition.coerceIn(0L, duration), duration = duration)
        }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(position)
        out.writeLong(duration)
    }
}
