package com.galdafen.droid.gifmaker.creategif

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import app.media3.MediaType2
import app.trimmer.ScaleType
import com.galdafen.droid.gifmaker.creategif.TestMedia.assertEditorOn
import com.galdafen.droid.gifmaker.creategif.TestMedia.runStarted
import com.galdafen.droid.gifmaker.trim.GifTrimActivity
import com.galdafen.droid.gifmaker.trim.VideoTrimActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ShareToEditorTest {
    @Before
    fun media() = TestMediaStore.install()

    // Media shared to the app (to the app started by it, or [running] already): once media access
    // is held, the input sheet of its kind shows and lets it through, and the create screen
    // processes it.
    private fun share(type: String, vararg uris: Uri, running: Boolean = false): CreateGifActivity {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit().putBoolean("onboard_page_visited", true).commit()
        val intent = if (uris.size == 1) Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, uris[0])
        else Intent(Intent.ACTION_SEND_MULTIPLE).putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(uris.toList()))
        intent.setClass(app, CreateGifActivity::class.java).type = type
        if (!running) return Robolectric.buildActivity(CreateGifActivity::class.java, intent).setup().get().also { ShadowLooper.idleMainLooper() }
        val controller = Robolectric.buildActivity(CreateGifActivity::class.java).setup()
        controller.newIntent(intent)
        ShadowLooper.idleMainLooper()
        return controller.get()
    }

    // A shared video opens the video trim screen; the range 0.5-1.5 s kept there opens the editor
    // on exactly its frames (the second and third quarters, 10 fps) with that range.
    @Test
    fun sharedVideoIsTrimmedIntoTheEditor() {
        val activity = share("video/mp4", TestMedia.video())
        runStarted(activity, VideoTrimActivity::class.java) { trim ->
            trim.binding.trimmerView.onTrimDataChangeListener!!.onPositionChanged(ScaleType(0, 5, 5, 0, 14, 14))
            assertEquals("00:00:00 - 00:00:01", trim.binding.rangeTextView.text.toString())
            trim.binding.exportButton.performClick()
        }
        val input = assertEditorOn(activity, List(5) { Color.GREEN } + List(5) { Color.BLUE })
        assertEquals(MediaType2.VIDEO, input.inputType)
        assertEquals(500_000L to 1_500_000L, input.startPositionUs to input.endPositionUs)
        assertEquals(10f, input.fps)
    }

    // A shared GIF opens the GIF trim screen on its six frames; keeping frames 2-4 opens the
    // editor on those three.
    @Test
    fun sharedGifIsTrimmedIntoTheEditor() {
        val activity = share("image/gif", TestMedia.gif())
        runStarted(activity, GifTrimActivity::class.java) { trim ->
            TestMedia.waitUntil { trim.frameIds != null }
            assertEquals(6, trim.binding.trimmerView.totalImageCount)
            trim.binding.trimmerView.onTrimDataChangeListener!!.onPositionChanged(ScaleType(0, 1, 1, 0, 3, 3))
            assertEquals("2 - 4", trim.binding.rangeTextView.text.toString())
            trim.binding.exportButton.performClick()
        }
        val input = assertEditorOn(activity, TestMedia.COLOURS.slice(1..3))
        assertEquals(MediaType2.GIF, input.inputType)
    }

    // Several photos shared to the running app open the editor on one frame each, in the order
    // shared; one photo asks how many frames to make of it first.
    @Test
    fun sharedPhotosOpenTheEditor() {
        val photos = TestMedia.photos()
        val several = share("image/png", photos[2], photos[0], photos[1], running = true)
        TestMedia.waitUntil { shadowOf(several).peekNextStartedActivity() != null }
        assertEquals(MediaType2.PHOTO, assertEditorOn(several, listOf(Color.BLUE, Color.RED, Color.GREEN)).inputType)

        val one = share("image/png", photos[1])
        shadowOf((ShadowDialog.getLatestDialog() as AlertDialog).listView).performItemClick(0)
        TestMedia.waitUntil { shadowOf(one).peekNextStartedActivity() != null }
        assertEditorOn(one, List(5) { Color.GREEN })
    }
}
