package com.galdafen.droid.gifmaker.creategif

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import adapter.MediaSelectionListAdapter
import app.dispatch5.InputInfo
import app.dispatch5.ItemQuery
import app.dispatch5.MediaType2
import app.media2.VideoUtils
import app.playback.PlaybackDirection
import com.galdafen.droid.gifmaker.R
import com.galdafen.droid.gifmaker.data.projectDB.resetProjectDatabase
import com.galdafen.droid.gifmaker.editPage.EditActivity
import com.galdafen.droid.gifmaker.editPage.cleanWithWorker
import com.galdafen.droid.gifmaker.editPage.dragTrimHandles
import com.galdafen.droid.gifmaker.editPage.leave
import com.galdafen.droid.gifmaker.editPage.openFromSavedTab
import com.galdafen.droid.gifmaker.fingerTap
import com.galdafen.droid.gifmaker.filePicker.FilePickerActivity
import com.galdafen.droid.gifmaker.filePicker.momento.MomentsActivity
import com.galdafen.droid.gifmaker.trim.GifTrimActivity
import com.galdafen.droid.gifmaker.trim.VideoTrimActivity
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
import java.io.File
import java.time.Duration
import ui.media.list.MediaListAdapter

/** Each tile of the home grid opens its picker on the device's media and hands back what was picked. */
@RunWith(RobolectricTestRunner::class)
class CreateTilePickTest {
    @Before
    fun media() {
        resetProjectDatabase()
        TestMediaStore.install()
        VideoUtils.lastSavedTime = null
    }

    // Photos to GIF, with some photos shared: the album lists its photos (no GIF) under a notice
    // whose tap asks for access to all; the tapped ones fill the sheet in tap order
    // (a tapped one tapped again leaves it) and come back as the frames of one ItemQuery, which the
    // home screen hands to the editor: one frame per photo, in tap order.
    @Test
    fun photosToGifReturnsTheTappedPhotosInOrder() {
        val photos = TestMedia.photos(4)
        TestMediaStore.put("anim.gif", "image/gif", TestMediaStore.gif())
        sharePartly()
        val home = startHome()
        val (picker, request) = openTile(home, 1)
        openAlbum(picker, "Photos")
        val grid = grid(picker)
        assertEquals(photos.reversed(), uris(grid))
        fingerTap(picker.findViewById<View>(R.id.picker3_collection_container).findViewById(R.id.partialPermissionErrorTextView))
        assertTrue(Manifest.permission.READ_MEDIA_IMAGES in shadowOf(picker).lastRequestedPermission.requestedPermissions)

        // With nothing selected there is nothing to confirm: the sheet and its count button are hidden.
        val count = picker.findViewById<TextView>(R.id.countButton)
        assertFalse(count.isShown)

        // A second tap takes a photo out again.
        for (uri in listOf(photos[2], photos[0], photos[1], photos[1], photos[3])) tap(grid, uri)
        val tapped = listOf(photos[2], photos[0], photos[3])
        val sheet = (count.parent as View).findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(tapped, (sheet.adapter as MediaSelectionListAdapter).items.map { it.uri })
        assertTrue(count.text.endsWith("(3)"))

        fingerTap(count)
        val result = awaitResult(picker)
        val query = result.getParcelableExtra<ItemQuery>("processing_data")!!
        assertEquals(MediaType2.PHOTO, query.type)
        assertEquals(tapped, query.inputUris)
        assertEquals(3, query.frameIds.size)

        shadowOf(home).receiveResult(request, Activity.RESULT_OK, result)
        TestMedia.assertEditorOn(home, listOf(2, 0, 3).map { TestMedia.COLOURS[it] })
    }

    // Video to GIF: the opened album is named in the title; back returns to the album list, and back
    // again (or the back button) leaves the picker without a pick; the video album lists videos only,
    // and the tapped video opens the video trim screen, which back leaves with no project folder made;
    // tapped again, the range 0.5-1.5 s kept there comes back and
    // the editor opens on exactly its frames (the second and third quarters, 10 fps), which the
    // saved project, cleaned by the worker, grabs again from that range.
    @Test
    fun videoToGifTrimsTheTappedVideoIntoTheEditor() {
        TestMediaStore.put("p.png", "image/png", TestMediaStore.png())
        val video = TestMedia.video()
        val home = startHome()
        val (album, _) = openTile(home, 0)
        openAlbum(album, "Videos")
        val title = album.findViewById<TextView>(R.id.title)
        assertEquals("Videos", title.text.toString())
        album.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(album.findViewById<View>(R.id.picker3_collection_list).isShown)
        assertFalse(album.findViewById<View>(R.id.picker3_collection_container).isShown)
        assertEquals("", title.text.toString())
        assertFalse(album.isFinishing)
        album.onBackPressedDispatcher.onBackPressed()
        assertTrue(album.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(album).resultCode)
        idle()
        val (first, _) = openTile(home, 0)
        fingerTap(first.findViewById<View>(R.id.backButton))
        assertTrue(first.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(first).resultCode)
        idle()

        val (picker, request) = openTile(home, 0)
        openAlbum(picker, "Videos")
        val grid = grid(picker)
        assertEquals(listOf(video), uris(grid))
        tap(grid, video)
        TestMedia.runStarted(picker, VideoTrimActivity::class.java) { it.onBackPressedDispatcher.onBackPressed() }
        assertFalse(picker.isFinishing)
        assertEquals(emptyList<String>(), File(picker.getExternalFilesDir(null), "TempData").list().orEmpty().toList())
        waitASecond()
        tap(grid, video)
        TestMedia.runStarted(picker, VideoTrimActivity::class.java) { trim ->
            dragTrimHandles(trim.binding.trimmerView, 0.275f, 0.275f)
            fingerTap(trim.binding.exportButton)
        }
        val query = awaitResult(picker).getParcelableExtra<ItemQuery>("processing_data")!!
        assertEquals(500L to 1500L, query.trimStartMs to query.trimEndMs)
        shadowOf(home).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        val input = TestMedia.assertEditorOn(home, List(5) { Color.GREEN } + List(5) { Color.BLUE })
        assertEquals(app.media3.MediaType2.VIDEO, input.inputType)
        reopenCleaned(input, List(5) { Color.GREEN } + List(5) { Color.BLUE })
    }

    // Loop GIF: the camera records a video; its preview sheet lets it through, the video trim screen
    // opens, and its export opens the editor on the whole recording as a looping GIF; cleaned by the
    // worker, the saved project grabs its frames again from the recording.
    @Test
    fun loopGifTrimsTheRecordedVideoIntoTheEditor() {
        val video = TestMedia.video()
        val camera = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "camera"; name = "Camera" } }
        shadowOf(RuntimeEnvironment.getApplication().packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_VIDEO_CAPTURE), camera)
        val home = startHome()
        val tiles = home.findViewById<RecyclerView>(R.id.create_options_list)
        tiles.scrollToPosition(6)
        idle()
        fingerTap(tiles.findViewHolderForAdapterPosition(6)!!.itemView)
        val capture = shadowOf(home).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, capture.action)
        shadowOf(home).receiveResult(capture, Activity.RESULT_OK, Intent().setData(video))
        idle()
        TestMedia.runStarted(home, VideoTrimActivity::class.java) { fingerTap(it.binding.exportButton) }
        val input = TestMedia.assertEditorOn(home, (0 until 20).map { TestMedia.COLOURS[it / 5] })
        assertEquals(app.media3.MediaType2.LOOP_GIF to PlaybackDirection.LOOP, input.inputType to input.direction)
        reopenCleaned(input, (0 until 20).map { TestMedia.COLOURS[it / 5] })
    }

    // The edited GIF's project keeps the range: left (saved), cleaned by the worker a week later
    // and opened from the Saved tab, it writes those three frames again from the GIF.
    @Test
    fun editGifReturnsTheTappedGif() {
        reopenCleaned(pickGif(2), TestMedia.COLOURS.slice(1..3))
    }

    /**
     * Opens the editor on [input] and leaves it (saving the project), lets the clean-up worker
     * delete its frames, and opens it from the Saved tab: its frames, of [colours], are there again.
     */
    private fun reopenCleaned(input: InputInfo, colours: List<Int>) {
        leave(Robolectric.buildActivity(EditActivity::class.java, Intent(RuntimeEnvironment.getApplication(), EditActivity::class.java)
            .putExtra("input_info", input)).setup().also { idle() })
        cleanWithWorker()
        val folder = File(input.inputFramesFolderPath!!)
        assertEquals(emptyList<String>(), folder.list()!!.toList())
        val editor = openFromSavedTab()
        assertEquals(colours.size, editor.mediaPlayerController.sequencer.getTotalFrameCount())
        assertEquals(input.frameIds.map { "$it" }.sorted(), folder.list()!!.sorted())
        assertEquals(colours.map(TestMedia::name), input.frameIds.map { TestMedia.colourOf(File(folder, "$it")) })
    }

    @Test
    fun compressGifReturnsTheTappedGif() {
        pickGif(5)
    }

    // Edit GIF and Compress GIF: the GIF album lists GIFs only; the tapped GIF opens the GIF trim
    // screen on its six frames, and frames 2-4 kept there come back and open the editor on them.
    private fun pickGif(tile: Int): InputInfo {
        TestMediaStore.put("p.png", "image/png", TestMediaStore.png())
        val gif = TestMedia.gif()
        val home = startHome()
        val (picker, request) = openTile(home, tile)
        openAlbum(picker, "GIFs")
        val grid = grid(picker)
        assertEquals(listOf(gif), uris(grid))
        tap(grid, gif)
        TestMedia.runStarted(picker, GifTrimActivity::class.java) { trim ->
            TestMedia.waitUntil { trim.frameIds != null }
            assertEquals(6, trim.binding.trimmerView.totalImageCount)
            dragTrimHandles(trim.binding.trimmerView, 0.25f, 2.5f / 6)
            fingerTap(trim.binding.exportButton)
        }
        val query = awaitResult(picker).getParcelableExtra<ItemQuery>("processing_data")!!
        assertEquals(MediaType2.GIF, query.type)
        assertEquals(listOf(gif), query.inputUris)
        shadowOf(home).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        return TestMedia.assertEditorOn(home, TestMedia.COLOURS.slice(1..3))
    }

    // Moments: with access to some photos only, a notice says so and its tap asks for access to all
    // of them; once granted, the notice goes. Several photos (no GIF) are tapped and confirmed; the
    // screen returns them as frames.
    @Test
    fun momentsReturnsTheTappedPhotosAsFrames() {
        val photos = (0 until 3).map { TestMediaStore.put("m$it.png", "image/png", TestMediaStore.png()) }
        TestMediaStore.put("anim.gif", "image/gif", TestMediaStore.gif())
        val app = sharePartly()
        val home = startHome()
        fingerTap(home.findViewById<RecyclerView>(R.id.create_options_list).findViewHolderForAdapterPosition(4)!!.itemView)
        val started = shadowOf(home).nextStartedActivityForResult.intent
        assertEquals(MomentsActivity::class.java.name, started.component!!.className)
        val moments = Robolectric.buildActivity(MomentsActivity::class.java, started).setup().get()
        idle()
        val notice = moments.findViewById<View>(R.id.partialPermissionErrorTextView)
        assertEquals(View.VISIBLE, notice.visibility)
        fingerTap(notice)
        val asked = shadowOf(moments).lastRequestedPermission
        assertTrue(Manifest.permission.READ_MEDIA_IMAGES in asked.requestedPermissions)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        moments.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
        idle()
        assertEquals(View.GONE, notice.visibility)
        val grid = moments.findViewById<View>(R.id.moments_fragment_container).findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(photos.reversed(), uris(grid))
        val tapped = listOf(photos[1], photos[2])
        for (uri in tapped) tap(grid, uri)
        fingerTap(moments.findViewById<View>(R.id.countButton))
        val query = awaitResult(moments).getParcelableExtra<ItemQuery>("processing_data")!!
        assertEquals(tapped, query.inputUris)
        assertEquals(2, query.frameIds.size)
    }

    /** The user has shared some photos and videos only. */
    private fun sharePartly() = RuntimeEnvironment.getApplication().also { app ->
        shadowOf(app).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
    }

    private fun openAlbum(picker: Activity, title: String) {
        idle()
        val albums = picker.findViewById<RecyclerView>(R.id.picker3_collection_list)
        fingerTap((0 until albums.childCount).map { albums.getChildAt(it) as TextView }.first { it.text.startsWith(title) })
        idle()
    }

    private fun grid(picker: Activity): RecyclerView =
        picker.findViewById<View>(R.id.picker3_collection_container).findViewById(R.id.recyclerView)

    private fun uris(grid: RecyclerView): List<Uri> =
        (grid.adapter as MediaListAdapter).snapshot().items.map { (it as UiMediaFileContent<*>).media.uri }

    private fun tap(grid: RecyclerView, uri: Uri) {
        fingerTap(grid.findViewHolderForAdapterPosition(uris(grid).indexOf(uri))!!.itemView)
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
        fingerTap(home.findViewById<RecyclerView>(R.id.create_options_list).findViewHolderForAdapterPosition(tile)!!.itemView)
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
