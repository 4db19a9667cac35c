package com.galdafen.droid.gifmaker.creategif

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.util.Log
import app.dispatch5.InputInfo
import com.galdafen.droid.gifmaker.editPage.EditActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Media a test puts into MediaStore ([TestMediaStore], installed first) and what the shadows of the
 * media classes must be fed for them: a 2 s video whose quarters are red, green, blue and yellow
 * (10 fps), a GIF of six colours and photos of one colour each.
 */
object TestMedia {
    val COLOURS = intArrayOf(Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN, Color.MAGENTA)

    /**
     * The video: its file holds no real stream (no codec runs here), so what the app reads of it is
     * fed to the shadows: MediaExtractor's track (size, 2 s, 10 fps) and MediaMetadataRetriever's
     * duration, frame count and one 4x4 frame every 100 ms.
     */
    fun video(): Uri {
        val uri = TestMediaStore.put("quarters.mp4", "video/mp4", ByteArray(16))
        val source = DataSource.toDataSource(RuntimeEnvironment.getApplication(), uri)
        ShadowMediaExtractor.addTrack(source, MediaFormat.createVideoFormat("video/avc", 4, 4).apply {
            setLong(MediaFormat.KEY_DURATION, 2_000_000L)
            setInteger(MediaFormat.KEY_FRAME_RATE, 10)
        }, ByteArray(0))
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000")
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT, "20")
        for (i in 0 until 20) {
            ShadowMediaMetadataRetriever.addFrame(source, i * 100_000L, solid(4, 4, COLOURS[i / 5]))
        }
        return uri
    }

    /** A 1x1 GIF of the six colours, one frame each, 100 ms apiece. */
    fun gif(): Uri = TestMediaStore.put("six.gif", "image/gif", gifBytes())

    fun gifBytes(): ByteArray {
        val bytes = ArrayList<Int>()
        bytes += "GIF89a".map { it.code } + listOf(1, 0, 1, 0, 0xF2, 0, 0)
        for (i in 0 until 8) COLOURS.getOrElse(i) { 0 }.let { bytes += listOf(Color.red(it), Color.green(it), Color.blue(it)) }
        for (i in COLOURS.indices) {
            bytes += listOf(0x21, 0xF9, 4, 0, 10, 0, 0, 0, 0x2C, 0, 0, 0, 0, 1, 0, 1, 0, 0)
            // LZW with 3-bit codes: clear (8), the colour index, end (9), in 4-bit codes.
            bytes += listOf(3, 2, 8 or (i shl 4), 9, 0)
        }
        bytes += 0x3B
        return ByteArray(bytes.size) { bytes[it].toByte() }
    }

    /** [count] 6x4 PNG photos, of the colours in order (red, green, blue...). */
    fun photos(count: Int = 3): List<Uri> = (0 until count).map { i ->
        val png = ByteArrayOutputStream().also { solid(6, 4, COLOURS[i]).compress(Bitmap.CompressFormat.PNG, 100, it) }
        TestMediaStore.put("photo$i.png", "image/png", png.toByteArray())
    }

    /** The name of [colour], e.g. "ff0000ff" for blue. */
    fun name(colour: Int): String = Integer.toHexString(colour)

    /** The colour of the test media nearest to the top left pixel of the frame [file] (frames may be JPEG). */
    fun colourOf(file: File): String {
        val pixel = BitmapFactory.decodeFile(file.path).getPixel(0, 0)
        return name(COLOURS.minBy { c ->
            listOf(Color::red, Color::green, Color::blue).sumOf { Math.abs(it(c) - it(pixel)) }
        })
    }

    fun solid(width: Int, height: Int, colour: Int): Bitmap =
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(colour) }

    /** The editor that [host] started: its input, whose frames' colours must be [colours], in order. */
    fun assertEditorOn(host: Activity, colours: List<Int>): InputInfo {
        val started = shadowOf(host).nextStartedActivity
        assertEquals(EditActivity::class.java.name, started.component!!.className)
        val input = started.getParcelableExtra<InputInfo>("input_info")!!
        assertEquals(colours.map(::name), input.frameIds.map { colourOf(File(input.inputFramesFolderPath, "$it")) })
        return input
    }

    /**
     * The screen [host] started for a result, of class [screen]: it is created, [use]d through its
     * views, and once it finishes its result goes back to [host].
     */
    fun <T : Activity> runStarted(host: Activity, screen: Class<T>, use: (T) -> Unit) {
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(screen.name, started.intent.component!!.className)
        val activity = Robolectric.buildActivity(screen, started.intent).setup().get()
        ShadowLooper.idleMainLooper()
        use(activity)
        waitUntil { activity.isFinishing }
        shadowOf(host).receiveResult(started.intent, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
        ShadowLooper.idleMainLooper()
    }

    /** Runs the main looper until [done]; a loaded machine may need most of the minute. */
    fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!done()) {
            check(System.currentTimeMillis() < end) {
                "Timed out; warnings logged: " + ShadowLog.getLogs().filter { it.type >= Log.WARN }
                    .joinToString("\n") { "${it.tag}: ${it.msg} ${it.throwable?.stackTraceToString()}" }
            }
            Thread.sleep(10)
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
        }
    }
}
