/*
 * Builds a colour state list with a pressed entry, a negated enabled entry and an empty fallback.
 * Its entries go through a Parcel into ColorStateListCompat, and the resulting ColorStateList is
 * checked for the colour it picks for each set of view states.
 */
package com.galdafen.droid.common.utils.color

import android.graphics.Color
import android.os.Parcel
import com.galdafen.droid.common.utils.color.state.State
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ColorStateListCompatTest {

    @Test
    fun negatedStatesSurviveParcelAndPickTheirColours() {
        val builder = ColorStateListBuilder()
        builder.addState(intArrayOf(android.R.attr.state_pressed), Color.RED)
        // A negative attribute id means "not in this state", so this entry is stored as ENABLED
        // mapped to false.
        builder.addState(intArrayOf(-android.R.attr.state_enabled), Color.GRAY)
        builder.addState(intArrayOf(), Color.BLUE)
        assertEquals(mapOf(State.ENABLED to false), builder.colorStates[1].states)

        val parcel = Parcel.obtain()
        // The parcel is filled by hand in the layout the creator reads: the count first, then each
        // entry.
        parcel.writeInt(builder.colorStates.size)
        builder.colorStates.forEach { it.writeToParcel(parcel, 0) }
        parcel.setDataPosition(0)
        val list = ColorStateListCompat.CREATOR.createFromParcel(parcel).toColorStateList()
        parcel.recycle()

        val enabled = android.R.attr.state_enabled
        // ColorStateList takes the first entry that matches, so pressed together with enabled
        // picks RED.
        assertEquals(Color.RED, list.getColorForState(intArrayOf(enabled, android.R.attr.state_pressed), 0))
        // An empty state set is not enabled, so the negated entry matches and gives GRAY.
        assertEquals(Color.GRAY, list.getColorForState(intArrayOf(), 0))
        // Enabled without pressed fails the first two entries and falls through to the empty one,
        // which matches any state.
        assertEquals(Color.BLUE, list.getColorForState(intArrayOf(enabled), 0))
    }
}
