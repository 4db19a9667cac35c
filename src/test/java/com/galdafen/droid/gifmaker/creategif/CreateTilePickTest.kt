package com.galdafen.droid.gifmaker.creategif

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import adapter.MediaSelectionListAdapter
import app.dispatch5.ItemQuery
import app.dispatch5.MediaType2
import app.media2.VideoUtils
import com.galdafen.droid.gifmaker.R
import com.galdafen.droid.gifmaker.editPage.EditActivity
import com.galdafen.droid.gifmaker.filePicker.FilePickerActivity
import com.galdafen.droid.gifmaker.filePicker.momento.MomentsActivity
import com.galdafen.droid.picker.ui.data.media.UiMediaFileContent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import ui.media.list.MediaListAdapter

/** Each tile of the home grid opens its picker on the device's media and hands back what was picked. */
@RunWith(RobolectricTestRunner::class)
class CreateTilePickTest {
    @Before
    fun media() {
        TestMediaStore.install()
        VideoUtils.lastSavedTime = null
    }

    // Photos to GIF: the album lists its photos (no GIF); the tapped ones fill the sheet in tap order
    // (a tapped one tapped again leaves it) and come back as the frames of one ItemQuery, which the
    // home screen hands to the editor.
    @Test
    fun photosToGifReturnsTheTappedPhotosInOrder() {
        val photos = (0 until 4).map { TestMediaStore.put("p$it.png", "image/png", TestMediaStore.png()) }
        TestMediaStore.put("anim.gif", "image/gif", TestMediaStore.gif())
        val home = startHome()
        val (picker, request) = openTile(home, 1)
        openAlbum(picker, "Photos")
        val grid = grid(picker)
        assertEquals(photos.reversed(), uris(grid))

        // Confirming with nothing selected leaves the picker open, with nothing picked.
        val count = picker.findViewById<TextView>(R.id.countButton)
        count.performClick()
        idle()
        assertFalse(picker.isFinishing)
        waitASecond()

        // A second tap takes a photo out again.
        for (uri in listOf(photos[2], photos[0], photos[1], photos[1], photos[3])) tap(grid, uri)
        val tapped = listOf(photos[2], photos[0], photos[3])
        val sheet = (count.parent as View).findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(tapped, (sheet.adapter as MediaSelectionListAdapter).items.map { it.uri })
        assertTrue(count.text.endsWith("(3)"))

        count.performClick()
        val result = awaitResult(picker)
        val query = result.getParcelableExtra<ItemQuery>("processing_data")!!
        assertEquals(MediaType2.PHOTO, query.type)
        assertEquals(tapped, query.inputUris)
        assertEquals(3, query.frameIds.size)

        shadowOf(home).receiveResult(request, Activity.RESULT_OK, result)
        assertEquals(EditActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    // Video to GIF: back leaves the picker without a pick; the video album lists videos only, and
    // the tapped video is handed to processing.
    @Test
    fun videoToGifHandsOverTheTappedVideo() {
        TestMediaStore.put("p.png", "image/png", TestMediaStore.png())
        val video = TestMediaStore.put("v.mp4", "video/mp4", ByteArray(64))
        val home = startHome()
        val (first, _) = openTile(home, 0)
        first.findViewById<View>(R.id.backButton).performClick()
        assertTrue(first.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(first).resultCode)
        idle()

        val (picker, _) = openTile(home, 0)
        openAlbum(picker, "Videos")
        val grid = grid(picker)
        assertEquals(listOf(video), uris(grid))
        tap(grid, video)
        assertEquals(listOf(video), picker.mediaFiles!!.map { it.uri })
    }

    @Test
    fun editGifReturnsTheTappedGif() = pickGif(2)

    @Test
    fun compressGifReturnsTheTappedGif() = pickGif(5)

    // Edit GIF and Compress GIF: the GIF album lists GIFs only; the tapped GIF comes back as frames.
    private fun pickGif(tile: Int) {
        TestMediaStore.put("p.png", "image/png", TestMediaStore.png())
        val gif = TestMediaStore.put("anim.gif", "image/gif", TestMediaStore.gif())
        val (picker, _) = openTile(startHome(), tile)
        openAlbum(picker, "GIFs")
        val grid = grid(picker)
        assertEquals(listOf(gif), uris(grid))
        tap(grid, gif)
        val query = awaitResult(picker).getParcelableExtra<ItemQuery>("processing_data")!!
        assertEquals(MediaType2.GIF, query.type)
        assertEquals(listOf(gif), query.inputUris)
        assertEquals(3, query.frameIds.size)
    }

    // Moments: several photos (no GIF) are tapped and confirmed; the screen returns them as frames.
    @Test
    fun momentsReturnsTheTappedPhotosAsFrames() {
        val photos = (0 until 3).map { TestMediaStore.put("m$it.png", "image/png", TestMediaStore.png()) }
        TestMediaStore.put("anim.gif", "image/gif", TestMediaStore.gif())
        val home = startHome()
        home.findViewById<RecyclerView>(R.id.create_options_list).findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        val started = shadowOf(home).nextStartedActivityForResult.intent
        assertEquals(MomentsActivity::class.java.name, started.component!!.className)
        val moments = Robolectric.buildActivity(MomentsActivity::class.java, started).setup().get()
        idle()
        val grid = moments.findViewById<View>(R.id.moments_fragment_container).findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(photos.reversed(), uris(grid))
        val tapped = listOf(photos[1], photos[2])
        for (uri in tapped) tap(grid, uri)
        moments.findViewById<View>(R.id.countButton).performClick()
        val query = awaitResult(moments).getParcelableExtra<ItemQuery>("processing_data")!!
        assertEquals(tapped, query.inputUris)
        assertEquals(2, query.frameIds.size)
    }

    private fun openAlbum(picker: Activity, title: String) {
        idle()
        val albums = picker.findViewById<RecyclerView>(R.id.picker3_collection_list)
        (0 until albums.childCount).map { albums.getChildAt(it) as TextView }.first { it.text.startsWith(title) }.performClick()
        idle()
    }

    private fun grid(picker: Activity): RecyclerView =
        picker.findViewById<View>(R.id.picker3_collection_container).findViewById(R.id.recyclerView)

    private fun uris(grid: RecyclerView): List<Uri> =
        (grid.adapter as MediaListAdapter).snapshot().items.map { (it as UiMediaFileContent<*>).media.uri }

    private fun tap(grid: RecyclerView, uri: Uri) {
        grid.findViewHolderForAdapterPosition(uris(grid).indexOf(uri))!!.itemView.performClick()
        idle()
    }

    /** The activity's result once processing (on its own thread) has set it. */
    private fun awaitResult(activity: Activity): Intent {
        val deadline = System.currentTimeMillis() + 10_000
        while (shadowOf(activity).resultIntent == null && System.currentTimeMillis() < deadline) idle(1)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
        return shadowOf(activity).resultIntent
    }

    /** The picker takes one pick a second; the user waits that long. */
    private fun waitASecond() {
        Thread.sleep(1100)
        idle(22)
    }

    private fun idle(rounds: Int = 20) = repeat(rounds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(10)
    }

    /** Taps [tile] of the home grid and opens the picker it asks for, with the request it was started by. */
    private fun openTile(home: Activity, tile: Int): Pair<FilePickerActivity, Intent> {
        home.findViewById<RecyclerView>(R.id.create_options_list).findViewHolderForAdapterPosition(tile)!!.itemView.performClick()
        val started = shadowOf(home).nextStartedActivityForResult.intent
        shadowOf(home).clearNextStartedActivities()
        return Robolectric.buildActivity(FilePickerActivity::class.java, started).setup().get() to started
    }

    private fun startHome(): Activity {
        RuntimeEnvironment.getApplication().getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit()
            .putBoolean("onboard_page_visited", true).commit()
        return Robolectric.buildActivity(CreateGifActivity::class.java).setup().get()
    }
}
