package com.galdafen.droid.gifmaker.editPage

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.WorkForegroundUpdater
import androidx.work.impl.utils.WorkProgressUpdater
import app.dispatch5.ItemQuery
import app.editor.clicks.ClickDebounce
import app.export.ShareOption
import app.export2.GifExporter
import app.gifmaker.share.ShareSettingsFragment
import app.media3.MediaType2
import app.sticker2.TrimFragment
import com.galdafen.droid.gifmaker.R
import com.galdafen.droid.gifmaker.application.LeastUsedDraftHandlingWorker
import com.galdafen.droid.gifmaker.fingerTap
import com.galdafen.droid.imagetrimmer.ImageTrimmerView
import com.galdafen.droid.gifmaker.creategif.CreateGifActivity
import com.galdafen.droid.gifmaker.data.projectDB.AppDatabase
import com.galdafen.droid.gifmaker.data.projectDB.onWorker
import editor.EditorFragment
import editoption.AlignMode
import input.createInputInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import project.Draft
import sticker.picker.StickerPickerSheet
import java.io.File
import java.time.Duration
import java.util.Date
import java.util.UUID

/**
 * Opens the editor on a photo project of [frames] as processing hands it over: each picture is a
 * PNG file the project was made from, and its frame (named by its id) is in the frames folder.
 */
fun openEditorOn(frames: List<Bitmap>): ActivityController<EditActivity> {
    val context = RuntimeEnvironment.getApplication()
    val pictures = File(context.filesDir, "pictures").apply { mkdirs() }
    val folder = File(context.filesDir, "project/frames").apply { mkdirs() }
    val uris = ArrayList<Uri>()
    frames.forEachIndexed { id, frame ->
        val picture = File(pictures, "$id.png")
        picture.outputStream().use { frame.compress(Bitmap.CompressFormat.PNG, 100, it) }
        picture.copyTo(File(folder, "$id"), overwrite = true)
        uris.add(Uri.fromFile(picture))
    }
    val processed = ItemQuery(app.dispatch5.MediaType2.PHOTO, uris, folder.path, ArrayList(frames.indices.toList()),
        frames[0].width, frames[0].height, 10f, null, null, null, null)
    val intent = Intent(context, EditActivity::class.java)
        .putExtra("input_info", createInputInfo(MediaType2.PHOTO, processed, null, true))
    return Robolectric.buildActivity(EditActivity::class.java, intent).setup().also { idle() }
}

fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** Idles the main looper until [done] holds (work on other threads posts back to it), at most 30 s. */
fun idleUntil(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 30_000
    while (!done() && System.currentTimeMillis() < deadline) {
        idle(10)
        Thread.sleep(10)
    }
}

/** Taps the option's button in the editor's tool bar, a second after the last tap (the menu drops quicker ones). */
fun pickOption(activity: EditActivity, option: AlignMode) {
    idle(1000)
    ClickDebounce.lastClickTime = null
    val list = activity.findViewById<ViewGroup>(R.id.menu_fragment).getChildAt(0) as RecyclerView
    fingerTap(dragIntoView(list, option.ordinal))
    idle(100)
}

/**
 * FileProvider keeps each authority's roots in a static cache, but each Robolectric test has its
 * own data directory: tests that share files empty the cache around them, so no test sees another's roots.
 */
fun forgetFileProviderRoots() {
    val cache = FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
    synchronized(cache.get(null)!!) { (cache.get(null) as HashMap<*, *>).clear() }
}

/** Picks the sticker at [position] of the sticker picker's grid, once its image is shown. */
fun pickSticker(activity: EditActivity, position: Int) {
    pickOption(activity, AlignMode.STICKER)
    val sheet = activity.supportFragmentManager.findFragmentByTag("sticker_picker") as StickerPickerSheet
    val grid = sheet.requireView().findViewById<RecyclerView>(R.id.view_sticker_rv)
    val thumb = { grid.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<View>(R.id.thumb_sticker_iv) }
    idleUntil { thumb()?.hasOnClickListeners() == true }
    fingerTap(thumb()!!)
    idle(100)
}

/** The editor's share control opens the share sheet; its item [option] opens the settings dialog. */
fun openShareSettings(activity: EditActivity, option: ShareOption): ShareSettingsFragment {
    if (!activity.data.sharePageOpened) fingerTap(activity.findViewById(R.id.editor_share_button))
    idle(600)
    fingerTap(dragIntoView(activity.findViewById(R.id.share_recycler), option.ordinal))
    idle()
    return activity.supportFragmentManager.findFragmentByTag("settings_dialog") as ShareSettingsFragment
}

/** Presses the settings dialog's share button and waits for the export to end. */
fun shareAndWait(activity: EditActivity, settings: ShareSettingsFragment) {
    fingerTap(settings.binding.shareButton)
    val exporter = activity.shareBottomSheet.exporter as GifExporter
    idleUntil { !exporter.isRunning }
    idle()
}

/** The preview editor (crop, rotate and trim pages) open over [activity]. */
fun previewEditor(activity: EditActivity) =
    activity.supportFragmentManager.fragments.filterIsInstance<EditorFragment>().single()

/** Drags the list [list] with a finger until its item at [position] is wholly in it; returns that item. */
fun dragIntoView(list: RecyclerView, position: Int): View {
    val vertical = list.layoutManager!!.canScrollVertically()
    repeat(20) {
        idle()
        val item = list.findViewHolderForAdapterPosition(position)?.itemView
        if (item != null && item.left >= 0 && item.right <= list.width && item.top >= 0 && item.bottom <= list.height) return item
        val back = position < list.getChildAdapterPosition(list.getChildAt(0)) || (item != null && (item.left < 0 || item.top < 0))
        val d = if (back) 1f / 3 else -1f / 3
        fingerDrag(list, list.width / 2f, list.height / 2f, if (vertical) 0f else d * list.width, if (vertical) d * list.height else 0f)
    }
    throw AssertionError("item $position of the list is not shown")
}

/** The labels of the sticker edit bar's buttons, as shown. */
fun editBarLabels(activity: EditActivity): List<String> {
    val bar = (activity.supportFragmentManager.findFragmentByTag("sticker_timeline") as TrimFragment).binding.recyclerView
    return (0 until bar.adapter!!.itemCount).map { dragIntoView(bar, it).findViewById<TextView>(R.id.trim_option_label).text.toString() }
}

/**
 * Drags a finger over [view] from ([x], [y]) in it by ([dx], [dy]): a touch down, moves and up sent
 * to its window, held still at the end so that nothing flings.
 */
fun fingerDrag(view: View, x: Float, y: Float, dx: Float, dy: Float) {
    idle()
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    val start = SystemClock.uptimeMillis()
    for (step in 0..12) {
        val f = minOf(step, 10) / 10f
        val action = when (step) { 0 -> MotionEvent.ACTION_DOWN; 12 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
        val time = start + step * 20L + (if (step > 10) 200 else 0)
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(start, time, action, at[0] + x + dx * f, at[1] + y + dy * f, 0))
    }
    idle()
}

/** Drags the trimmer's handles with a finger: the left one [start], the right one [end] of the strip's width inwards. */
fun dragTrimHandles(trimmer: ImageTrimmerView, start: Float, end: Float) {
    val window = trimmer.slidingWindow
    val strip = trimmer.imageList.width
    window.leftBarBounds.let { fingerDrag(window, it.centerX(), it.centerY(), start * strip, 0f) }
    window.rightBarBounds.let { fingerDrag(window, it.centerX(), it.centerY(), -end * strip, 0f) }
}

/** Opens the Saved tab and taps its first (only) project; returns the editor it starts. */
fun openFromSavedTab(): EditActivity {
    val app = RuntimeEnvironment.getApplication()
    app.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit().putBoolean("onboard_page_visited", true).commit()
    val home = Robolectric.buildActivity(CreateGifActivity::class.java).setup().get()
    fingerTap(home.findViewById(R.id.SavedGifFragment))
    idleUntil { (home.findViewById<RecyclerView>(R.id.saved_gif_recycler_view)?.childCount ?: 0) > 0 }
    val list = home.findViewById<RecyclerView>(R.id.saved_gif_recycler_view)
    assertEquals(1, list.adapter!!.itemCount)
    fingerTap(list.getChildAt(0).findViewById(R.id.saved_gif_thumbnail))
    var editor: Intent? = null
    idleUntil {
        editor = generateSequence { shadowOf(home).nextStartedActivity }
            .firstOrNull { it.component?.className == EditActivity::class.java.name }
        editor != null
    }
    return Robolectric.buildActivity(EditActivity::class.java, requireNotNull(editor) { "no editor opened" }).setup().get()
}

/** Leaves the editor as a user does: back, then the exit dialog's OK (which saves the project). */
fun leave(controller: ActivityController<EditActivity>) {
    controller.get().onBackPressedDispatcher.onBackPressed()
    idle()
    fingerTap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE))
    idle()
    assertTrue(controller.get().isFinishing)
    controller.pause().stop().destroy()
}

/** Makes the saved project a week and a day old and runs the daily clean-up worker over it. */
fun cleanWithWorker() {
    val app = RuntimeEnvironment.getApplication()
    onWorker {
        val dao = AppDatabase.getInstance(app).mainProjectDao
        val p = dao.getAllMainProject().single().projectData
        dao.insertRow(Draft(p.projectId, p.inputType, p.projectFolder, p.projectInputFramesFolder, p.originalFps,
            p.frameWidth, p.frameHeight, p.createdAt, Date(System.currentTimeMillis() - 8 * 24 * 60 * 60 * 1000L)))
    }
    runDraftWorker()
}

/** Runs the daily clean-up as WorkManager does: its factory builds the worker by class name, startWork runs doWork. */
fun runDraftWorker() {
    val app = RuntimeEnvironment.getApplication()
    val wm = WorkManagerImpl.getInstance(app)
    val config = wm.configuration
    val params = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
        config.executor, config.workerCoroutineContext, wm.workTaskExecutor, config.workerFactory,
        WorkProgressUpdater(wm.workDatabase, wm.workTaskExecutor),
        WorkForegroundUpdater(wm.workDatabase, wm.processor, wm.workTaskExecutor))
    val worker = config.workerFactory.createWorkerWithDefaultFallback(app, LeastUsedDraftHandlingWorker::class.java.name, params)!!
    assertEquals(ListenableWorker.Result.success(), worker.startWork().get())
}
