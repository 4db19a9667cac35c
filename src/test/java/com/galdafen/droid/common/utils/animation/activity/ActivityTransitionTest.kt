/*
 * Passes an ActivityTransition through a Parcel and checks what comes back. A null background
 * colour stays null, a zero colour stays zero, and a close transition set through buildUpon is
 * kept.
 */
package com.galdafen.droid.common.utils.animation.activity

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ActivityTransitionTest {

    @Test
    fun parcelKeepsNullColourApartFromZeroAndMissingClose() {
        val transition = ActivityTransition(
            openTransition = ActivityTransition.Transition(1, 2, null),
            closeTransition = null,
        ).buildUpon().apply { closeTransition = ActivityTransition.Transition(3, 4, 0) }.build()

        val parcel = Parcel.obtain()
        transition.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val read = ActivityTransition.CREATOR.createFromParcel(parcel)
        parcel.recycle()

        // Equality covers both transitions. The two colours are also checked apart, since null and
        // 0 are different values that must each come back as they went in.
        assertEquals(transition, read)
        assertEquals(null, read.openTransition!!.backgroundColor)
        assertEquals(0, read.closeTransition!!.backgroundColor)
    }
}
