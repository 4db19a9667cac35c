package com.galdafen.droid.gifmaker.creategif

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.media2.VideoUtils
import androidx.recyclerview.widget.RecyclerView
import app.media3.MediaType2
import com.galdafen.droid.gifmaker.R
import com.galdafen.droid.gifmaker.creategif.TestMedia.assertEditorOn
import com.galdafen.droid.gifmaker.creategif.TestMedia.runStarted
import com.galdafen.droid.gifmaker.data.projectDB.resetProjectDatabase
import com.galdafen.droid.gifmaker.editPage.EditActivity
import com.galdafen.droid.gifmaker.editPage.dragTrimHandles
import com.galdafen.droid.gifmaker.fingerTap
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ShareToEditorTest {
    @Before
    fun media() = TestMediaStore.install()

    private fun home(intent: Intent? = null): ActivityController<CreateGifActivity> {
        RuntimeEnvironment.getApplication().getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit()
            .putBoolean("onboard_page_visited", true).commit()
        return Robolectric.buildActivity(CreateGifActivity::class.java, intent).setup().also { ShadowLooper.idleMainLooper() }
    }

    // Media shared to the app (to the app started by it, or [running] already): once media access
    // is held, the input sheet of its kind shows and lets it through, and the create screen
    // processes it.
    private fun share(type: String, vararg uris: Uri, running: Boolean = false): CreateGifActivity {
        val intent = if (uris.size == 1) Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, uris[0])
        else Intent(Intent.ACTION_SEND_MULTIPLE).putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(uris.toList()))
        intent.setClass(RuntimeEnvironment.getApplication(), CreateGifActivity::class.java).type = type
        val controller = if (running) home().newIntent(intent) else home(intent)
        ShadowLooper.idleMainLooper()
        return controller.get()
    }

    // A shared video opens the video trim screen; the range 0.5-1.5 s kept there opens the editor
    // on exactly its frames (the second and third quarters, 10 fps) with that range.
    @Test
    fun sharedVideoIsTrimmedIntoTheEditor() {
        val activity = share("video/mp4", TestMedia.video())
        runStarted(activity, VideoTrimActivity::class.java) { trim ->
            dragTrimHandles(trim.binding.trimmerView, 0.275f, 0.275f)
            assertEquals("00:00:00 - 00:00:01", trim.binding.rangeTextView.text.toString())
            fingerTap(trim.binding.exportButton)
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
            dragTrimHandles(trim.binding.trimmerView, 0.25f, 2.5f / 6)
            assertEquals("2 - 4", trim.binding.rangeTextView.text.toString())
            fingerTap(trim.binding.exportButton)
        }
        val input = assertEditorOn(activity, TestMedia.COLOURS.slice(1..3))
        assertEquals(MediaType2.GIF, input.inputType)
    }

    // The Create item of the bottom navigation has the camera record a video; its preview sheet
    // lets it through, the video trim screen opens, and its export opens the editor on the whole
    // recording as camera video input.
    @Test
    fun recordedVideoIsTrimmedIntoTheEditor() {
        val video = TestMedia.video()
        val camera = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "camera"; name = "Camera" } }
        shadowOf(RuntimeEnvironment.getApplication().packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_VIDEO_CAPTURE), camera)
        VideoUtils.lastSavedTime = null
        val activity = home().get()
        fingerTap(activity.findViewById(R.id.nav_create_gif))
        val capture = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, capture.action)
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, Intent().setData(video))
        ShadowLooper.idleMainLooper()
        runStarted(activity, VideoTrimActivity::class.java) { fingerTap(it.binding.exportButton) }
        val input = assertEditorOn(activity, (0 until 20).map { TestMedia.COLOURS[it / 5] })
        assertEquals(MediaType2.CAMERA_VIDEO, input.inputType)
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
        fingerTap((ShadowDialog.getLatestDialog() as AlertDialog).listView.getChildAt(0))
        TestMedia.waitUntil { shadowOf(one).peekNextStartedActivity() != null }
        assertEditorOn(one, List(5) { Color.GREEN })
    }

    // Each project keeps its frames in a folder of its own: two projects made of shared photos
    // and saved by the editor are both listed on the Saved tab, and removing one there leaves the
    // other's frames in place.
    @Test
    fun removingASavedProjectLeavesAnothersFrames() {
        resetProjectDatabase()
        val photos = TestMedia.photos(2)
        val frames = listOf(photos, photos.reversed()).map { pair ->
            val shared = share("image/png", *pair.toTypedArray())
            TestMedia.waitUntil { shadowOf(shared).peekNextStartedActivity() != null }
            val editor = Robolectric.buildActivity(EditActivity::class.java, shadowOf(shared).nextStartedActivity).setup().get()
            // Saved as the editor saves on export or on leaving (no view of it leads there yet).
            editor.editorViewModel.saveProjectDataIntoDatabase(null)
            File(editor.editorViewModel.inputFramesFolderPath)
        }
        val home = home().get()
        fingerTap(home.findViewById(R.id.SavedGifFragment))
        ShadowLooper.idleMainLooper()
        val list = home.findViewById<RecyclerView>(R.id.saved_gif_recycler_view)
        TestMedia.waitUntil { list.childCount == 2 }
        // The newest project is listed first.
        fingerTap(list.getChildAt(1).findViewById(R.id.saved_gif_delete_button))
        fingerTap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        TestMedia.waitUntil { !frames[0].parentFile!!.exists() && list.childCount == 1 }
        assertEquals(listOf("0", "1"), frames[1].list()!!.sorted())
        resetProjectDatabase()
    }
}
