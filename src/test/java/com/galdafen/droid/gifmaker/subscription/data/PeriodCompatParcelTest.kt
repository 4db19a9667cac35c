package com.galdafen.droid.gifmaker.subscription.data

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PeriodCompatParcelTest {

    // A trial period handed to the free-trial screens comes back unchanged, unit by unit, and its
    // string form writes weeks as days.
    @Test
    fun trialPeriodRoundTripsThroughItsCreator() {
        val period = PeriodCompat(days = 3, weeks = 1, months = 2, years = 0)
        val parcel = Parcel.obtain()
        try {
            period.writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            val back = parcelableCreator<PeriodCompat>().createFromParcel(parcel)
            assertEquals(period, back)
            assertEquals(70, back.totalDays)
            assertEquals("P2M10D", back.toString())
        } finally {
            parcel.recycle()
        }
    }
}
