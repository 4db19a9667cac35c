/*
 * Writes a CanvasData to a Parcel and reads it back through CanvasData.CREATOR. It checks both
 * fields and that reading took exactly what was written.
 */
package canvas

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CanvasDataParcelTest {

    @Test
    fun canvasDataComesBackFromItsParcelThroughTheSharedCreator() {
        val parcel = Parcel.obtain()
        try {
            CanvasData(0.5625f, 7).writeToParcel(parcel, 0)
            // Rewinds the parcel so the creator starts reading at the first written value.
            parcel.setDataPosition(0)
            val read = CanvasData.CREATOR.createFromParcel(parcel)
            assertEquals(0.5625f, read.ratio, 0f)
            assertEquals(7, read.ratioId)
            // An end position equal to the data size means the creator read every value written,
            // no more and no fewer.
            assertEquals(parcel.dataSize(), parcel.dataPosition())
        } finally {
            // The parcel is recycled in finally, so it goes back to the pool even when an
            // assertion fails.
            parcel.recycle()
        }
    }
}
