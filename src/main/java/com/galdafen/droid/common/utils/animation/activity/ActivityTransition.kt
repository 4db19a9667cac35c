/*
 * Describes an activity's open and close transitions and flattens them into a Parcel by hand. Each
 * transition is nullable and carries enter and exit animation resources plus an optional
 * background color. Each nullable value is written as an int flag, 0 for absent and 1 for present,
 * followed by its fields. ActivityTransitionCreator reads the fields back in exactly this order,
 * so writeToParcel and the creator must change together. buildUpon hands both transitions to an
 * ActivityTransitionBuilder for editing.
 */
package com.galdafen.droid.common.utils.animation.activity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.AnimRes
import androidx.annotation.ColorInt
import androidx.annotation.Keep

@Keep
data class ActivityTransition(
    val openTransition: Transition?,
    val closeTransition: Transition?
) : Parcelable {

    /**
     * One direction of the transition. Its Parcel form is enterAnim, then exitAnim, then the
     * background color behind a flag.
     */
    @Keep
    data class Transition(
        @AnimRes val enterAnim: Int,
        @AnimRes val exitAnim: Int,
        @ColorInt val backgroundColor: Int?
    ): Parcelable {

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<Transition> = TransitionCreator()
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.apply {
                writeInt(enterAnim)
                writeInt(exitAnim)
                // The flag separates a missing color from a real color whose int is 0. A null
                // color writes [0], while a 0 color writes [1, 0].
                if (backgroundColor == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(backgroundColor)
                }
            }
        }
    }

    fun buildUpon(): ActivityTransitionBuilder {

        return ActivityTransitionBuilder(
            openTransition = openTransition,
            closeTransition = closeTransition
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            // Open is written before close. Each is a presence flag, followed by the Transition's
            // own fields only when the flag is 1.
            if (openTransition == null) {
                writeInt(0)
            } else {
                writeInt(1)
                openTransition.writeToParcel(out, flags)
            }
            if (closeTransition == null) {
                writeInt(0)
            } else {
                writeInt(1)
                closeTransition.writeToParcel(out, flags)
            }
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ActivityTransition> = ActivityTransitionCreator()
    }
}
