/*
 * Checks MediaResult.Failure's string form: the exception message, a newline, then the full stack
 * trace. With a null message there is no leading line, only the stack trace.
 */
package com.galdafen.droid.picker.provider.collector.result

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MediaResultTest {
    @Test
    fun failureTextPutsTheMessageLineBeforeTheStackTrace() {
        val error = IllegalStateException("no storage")
        val text = MediaResult.Failure<Nothing>(error).toString()
        assertEquals("no storage\n" + error.stackTraceToString(), text)
    }

    @Test
    fun failureWithoutMessageIsOnlyTheStackTrace() {
        val error = IllegalStateException()
        assertEquals(error.stackTraceToString(), MediaResult.Failure<Nothing>(error).toString())
    }
}
