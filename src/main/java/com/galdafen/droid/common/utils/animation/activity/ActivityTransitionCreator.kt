/*
 * Rebuilds an ActivityTransition from a Parcel in the order ActivityTransition.writeToParcel uses.
 * For the open and then the close transition, it reads an int flag and, when the flag is non-zero,
 * reads a Transition through its CREATOR.
 */
package com.galdafen.droid.common.utils.animation.activity

import android.os.Parcel
import android.os.Parcelable

class ActivityTransitionCreator : Parcelable.Creator<ActivityTransition> {

    override fun createFromParcel(parcel: Parcel): ActivityTransition {

        return ActivityTransition(
            openTransition = if (parcel.readInt() == 0) {
                null
            } else {
                ActivityTransition.Transition.CREATOR.createFromParcel(parcel)
            },
            closeTransition = if (parcel.readInt() == 0) {
                null
            } else {
                ActivityTransition.Transition.CREATOR.createFromParcel(parcel)
            }
        )
    }

    override fun newArray(size: Int): Array<ActivityTransition?> {
        return arrayOfNulls(size)
    }
}
