/*
 * Rebuilds a ColorState from a Parcel in the layout ColorState.writeToParcel writes: the color
 * int, the entry count, and then each State's name with an int flag.
 */
package com.galdafen.droid.common.utils.color

import android.os.Parcel
import android.os.Parcelable
import com.galdafen.droid.common.utils.color.ColorStateListCompat.ColorState
import com.galdafen.droid.common.utils.color.state.State

class ColorStateCreator : Parcelable.Creator<ColorState> {

    override fun createFromParcel(parcel: Parcel): ColorState {

        return parcel.run {
            val color = readInt()
            val mapSize = readInt()
            // A LinkedHashMap keeps the written entry order. toColorStateList later turns entries
            // into state-set arrays in iteration order.
            val states = LinkedHashMap<State, Boolean>(mapSize)
            for (i in 0 until mapSize) {
                // valueOf throws for a name with no matching State constant. Any non-zero flag is
                // read as true, meaning the state is required.
                states[State.valueOf(readString()!!)] = readInt() != 0
            }

            ColorState(
                color = color,
                states = states,
            )
        }
    }

    override fun newArray(size: Int): Array<ColorState?> {
        return arrayOfNulls(size)
    }
}
