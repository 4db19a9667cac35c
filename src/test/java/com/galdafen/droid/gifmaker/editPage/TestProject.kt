package com.galdafen.droid.gifmaker.editPage

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import app.dispatch5.ItemQuery
import app.media3.MediaType2
import input.createInputInfo
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.time.Duration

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
