package com.galdafen.droid.gifmaker.creategif

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.net.Uri
import app.dispatch5.InputInfo
import com.galdafen.droid.gifmaker.editPage.EditActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Media a test puts into MediaStore ([Store], the "media" provider, listing files it is given) and
 * what the shadows of the media classes must be fed for them: a 2 s video whose quarters are red,
 * green, blue and yellow (10 fps), a six-colour GIF and three photos.
 */
object TestMedia {
    val COLOURS = intArrayOf(Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN, Color.MAGENTA)

    class Store : ContentProvider() {
        val files = LinkedHashMap<Uri, Pair<File, String>>()
        override fun onCreate() = true
        override fun getType(uri: Uri) = files[uri]?.second
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor {
            val (file, mime) = files.getValue(uri)
            val columns = projection ?: arrayOf("_display_name", "mime_type", "_size")
            return MatrixCursor(columns).apply {
                addRow(columns.map { when (it) { "mime_type" -> mime; "_size" -> file.length(); else -> file.name } })
            }
        }
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    }

    private var store: Pair<Any, Store>? = null

    /** The media provider of this test (of its application), made on the first media put into it. */
    private fun store(): Store = store?.takeIf { it.first === RuntimeEnvironment.getApplication() }?.second
        ?: Robolectric.setupContentProvider(Store::class.java, "media").also { store = RuntimeEnvironment.getApplication() to it }

    private fun put(kind: String, file: File, mime: String): Uri {
        val media = store()
        val uri = Uri.parse("content://media/external/$kind/media/${media.files.size + 1}")
        media.files[uri] = file to mime
        // Read as a stream (a file descriptor of it could not be closed on this JVM).
        shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStreamSupplier(uri) { file.inputStream() }
        return uri
    }

    private fun dir() = RuntimeEnvironment.getApplication().getExternalFilesDir("test_media")!!

    /**
     * The video: its file holds no real stream (no codec runs here), so what the app reads of it is
     * fed to the shadows: MediaExtractor's track (size, 2 s, 10 fps) and MediaMetadataRetriever's
     * duration, frame count and one 4x4 frame every 100 ms.
     */
    fun video(): Uri {
        val uri = put("video", File(dir(), "quarters.mp4").apply { writeBytes(ByteArray(16)) }, "video/mp4")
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
    fun gif(): Uri = put("images", File(dir(), "six.gif").apply { writeBytes(gifBytes()) }, "image/gif")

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

    /** Three 6x4 PNG photos: red, green, blue. */
    fun photos(): List<Uri> = (0 until 3).map { i ->
        val file = File(dir(), "photo$i.png")
        file.outputStream().use { solid(6, 4, COLOURS[i]).compress(Bitmap.CompressFormat.PNG, 100, it) }
        put("images", file, "image/png")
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

    fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "Timed out" }
            Thread.sleep(10)
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
        }
    }
}
