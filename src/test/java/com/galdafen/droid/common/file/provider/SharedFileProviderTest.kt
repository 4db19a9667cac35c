/*
 * Checks that the manifest declares a FileProvider under the authority the code uses for sharing.
 * It gets a content URI for a file in the cache folder and reads the file back through the content
 * resolver.
 */
package com.galdafen.droid.common.file.provider

import androidx.core.content.FileProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SharedFileProviderTest {
    @Test
    fun sharesAFileOfTheAppUnderTheAuthorityTheCodeUses() {
        val context = RuntimeEnvironment.getApplication()
        val file = File(context.cacheDir, "shared.gif").apply { writeText("gif") }
        // getUriForFile throws IllegalArgumentException when no provider has this authority or the
        // file lies outside its configured paths, so getting past this line already proves both.
        val uri = FileProvider.getUriForFile(context, "com.example.droid.gifmaker.fileProvider", file)
        assertEquals("content", uri.scheme)
        assertEquals("com.example.droid.gifmaker.fileProvider", uri.authority)
        // The read goes through the provider, so the text must match what was written to the file.
        assertEquals("gif", context.contentResolver.openInputStream(uri)!!.bufferedReader().readText())
    }
}
