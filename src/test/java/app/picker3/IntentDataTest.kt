/*
 * Writes an IntentData that mixes null and set fields to a Parcel, reads it back through CREATOR,
 * and expects an equal object. This checks that write and read handle the same fields in the same
 * order.
 */
package app.picker3

import android.os.Parcel
import android.util.Size
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IntentDataTest {
    @Test
    fun pickerRequestSurvivesTheParcelWithMissingAndPresentValues() {
        val sent = IntentData(MediaType2.COMPRESS_GIF, null, true, Size(320, 240), null, 12, false, true)
        val parcel = Parcel.obtain()
        sent.writeToParcel(parcel, 0)
        // The read position is rewound to the start, or createFromParcel would read past the
        // written data.
        parcel.setDataPosition(0)
        val received = IntentData.CREATOR.createFromParcel(parcel)
        parcel.recycle()
        assertEquals(sent, received)
    }
}
