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
}
