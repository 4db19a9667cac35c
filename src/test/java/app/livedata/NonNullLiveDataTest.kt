/*
 * Checks that a NonNullLiveData holds the value set on it and that, once null is forced in,
 * reading it fails with a NullPointerException instead of yielding null.
 */
package app.livedata

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NonNullLiveDataTest {
    @Test
    fun valueIsReadBackUntilClearedThenReadingThrows() {
        val data = NonNullLiveData<Any>("first")
        data.setValue("second")
        assertEquals("second", data.d())

        // NonNullLiveData<Any> accepts no null through its own type, so the test widens it to
        // MutableLiveData<Any?> to store one.
        @Suppress("UNCHECKED_CAST")
        (data as androidx.lifecycle.MutableLiveData<Any?>).value = null
        // Only a NullPointerException passes; a returned value reaches the AssertionError.
        try {
            data.d()
            throw AssertionError("a cleared value must not be read as null")
        } catch (expected: NullPointerException) {
        }
    }
}
