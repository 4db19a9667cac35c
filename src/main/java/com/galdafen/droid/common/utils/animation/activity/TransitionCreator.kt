package com.galdafen.droid.common.utils.animation.activity

import android.os.Parcel
import android.os.Parcelable

class TransitionCreator : Parcelable.Creator<ActivityTransition.Transition> {

    /**
     * Reads enter and exit animations, then the colour flag and, when it is 1, the colour, the
     * order Transition.writeToParcel uses.
     */
    override fun createFromParcel(parcel: Parcel): ActivityTransition.Transition {
        return ActivityTransition.Transition(
            enterAnim = parcel.readInt(),
            exitAnim = parcel.readInt(),
            backgroundColor = if (parcel.readInt() == 0) null else parcel.readInt(),
        )
    }

    override fun newArray(size: Int): Array<ActivityTransition.Transition?> {
        return arrayOfNulls(size)
    }
}
