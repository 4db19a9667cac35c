/*
 * Rebuilds a ColorStateListCompat from a Parcel. It reads an entry count and then that many
 * ColorState records through ColorState.CREATOR, in the order ColorStateListCompat.writeToParcel
 * wrote them.
 */
package com.galdafen.droid.common.utils.color

import android.os.Parcel
import android.os.Parcelable

class ColorStateListCreator : Parcelable.Creator<ColorStateListCompat> {

    override fun createFromParcel(parcel: Parcel): ColorStateListCompat {

        return parcel.run {
            val stateList = run {
                val stateList = mutableListOf<ColorStateListCompat.ColorState>()
                val size = readInt()
                // A count of 0 gives an empty list. This path does not perform copy's non-empty
                // check.
                for (i in 0 until size) {

                    val colorState = ColorStateListCompat.ColorState.CREATOR.createFromParcel(parcel)
                    stateList.add(colorState)
                }

                stateList
            }
            ColorStateListCompat(stateList = stateList)
        }
    }

    override fun newArray(size: Int): Array<ColorStateListCompat?> {
        return arrayOfNulls(size)
    }
}
