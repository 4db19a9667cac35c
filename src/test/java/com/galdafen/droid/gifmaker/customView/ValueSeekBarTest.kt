package com.galdafen.droid.gifmaker.customView

import android.support.v4.media.session.a_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ValueSeekBarTest {

    @Test
    fun middleValueSitsAtCentreOfUnevenRange() {
        val bar = ValueSeekBar(RuntimeEnvironment.getApplication())
        var told: Pair<Float, Boolean>? = null
        bar.setOnValueSeekBarChangeListener(object : a_2() {
            override fun a(valueSeekBar: ValueSeekBar, value: Float, step: Int, fromUser: Boolean) {
                told = value to fromUser
            }
        })
        bar.setRange(-20f, 0f, 15f)

        bar.setProgressValue(0f)
        assertEquals(bar.max / 2, bar.progress)
        bar.setProgressValue(-10f)
        assertEquals(bar.max / 4, bar.progress)
        // Values past the range are held at its end.
        bar.progressValue = 40f
        assertEquals(15f, bar.progressValue, 0f)
        assertEquals(15f, told!!.first, 0f)
        assertFalse(told!!.second)
    }

    // A value keeps its decimals, so one 1% step on a -0.5..0.5 bar reads 0.01; a bar given a
    // precision (as the speed page gives two places) rounds to it.
    @Test
    fun valuesAreRoundedOnlyToTheSetPrecision() {
        val bar = ValueSeekBar(RuntimeEnvironment.getApplication())
        bar.setRange(-0.5f, 0f, 0.5f)
        bar.progress = bar.max / 2 + bar.max / 100
        assertEquals(0.01f, bar.progressValue, 1e-6f)
        bar.setRange(0f, 12.3456f, 20f)
        bar.setFloatingPrecisionDecimalPlacesForProgressValueCalculation(2)
        bar.progress = bar.max / 2
        assertEquals(12.35f, bar.progressValue, 1e-6f)
    }
}
