/*
 * Builds a GIF file from the activity's image URIs on the caller's coroutine, writing the header
 * bytes itself and then feeding each decoded frame's pixels to GifEncoder. After each frame it
 * posts a progress runnable to the UI thread. Afterwards it either finishes the encoder or closes
 * the stream, and posts one outcome runnable, or a different one if any exception was thrown.
 */
package wellevex.ui

import android.graphics.Bitmap
import android.net.Uri
import app.dialog.GifProgressDialog
import app.dispatch2.ActionRunnable
import app.dispatch2.DispatchRunnable
import app.encoder.GifEncoder
import app.state.CancelFlag
import com.galdafen.droid.gifmaker.aiGifGenerator.AiGifResultActivity
import com.galdafen.droid.gifmaker.aiGifGenerator.AiGifResultActivity.Companion.loadBitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Encodes the result frames into the activity's output GIF file on a coroutine,
 * reporting progress and the outcome on the UI thread.
 */
internal class GifCreationTask(
	private val activity: AiGifResultActivity,
	private val cancelState: CancelFlag,
	private val uiCallback: GifProgressDialog
) {
	fun run(scope: CoroutineScope) {
		var stream: FileOutputStream? = null
		try {
			val images: List<Uri> = activity.imageUris
			val params: GifEncoder = GifEncoder()
			val outputFile: File = activity.outputFile
			
			// Milliseconds divided by ten and rounded: 150 ms gives 15, and 45 ms gives 5.
			params.delay = Math.round(activity.frameDelayMs.toInt() / 10.0f)
			params.repeat = 0
			
			params.started = false
			params.closeStream = false
			params.firstFrame = true
			params.sizeSet = false
			
			val path: String = outputFile.absolutePath
			var success: Boolean = false
			// Open the output file and write the GIF header
			params.closeStream = false
			params.out = FileOutputStream(path).also { stream = it }
			success = false
			try {
				"GIF89a".forEach { ch ->
					params.out.write(ch.code.toByte().toInt())
				}
				success = true
			} catch (ignored: IOException) {
			}
			// started is true only if all header bytes were written; an IOException there is
			// swallowed and leaves it false.
			params.started = success
			params.closeStream = true
			
			for (index in images.indices) {
				// Both the shared CancelFlag and the scope's isActive are checked before each
				// frame.
				if (cancelState.cancelled || !scope.isActive) break
				
				// A URI that fails to decode is skipped but still posts progress, so 10 URIs with
				// one failure give 9 frames and 10 updates.
				val frame: Bitmap? = activity.loadBitmap(images[index])
				if (frame != null && !cancelState.cancelled) {
					// Row-major ARGB copy with a stride equal to the width; a 100x50 frame fills
					// 5000 ints.
					val pixels = IntArray(frame.width * frame.height)
					frame.getPixels(pixels, 0, frame.width, 0, 0, frame.width, frame.height)
					params.addFrame(frame.width, frame.height, pixels)
				}
				
				activity.runOnUiThread(FrameProgressRunnable(cancelState, uiCallback, index, activity, 0))
			}
			
			// This is also reached when the loop stopped only because the scope became inactive;
			// unless the cancel flag is set, the file is still finished.
			if (!cancelState.cancelled) {
				params.finish()
			} else {
				stream?.close()
			}
			
			activity.runOnUiThread(DispatchRunnable(cancelState, activity, uiCallback, 12))
		} catch (e: Exception) {
			try {
				stream?.close()
			} catch (ignored: IOException) {
			}
			activity.runOnUiThread(ActionRunnable(25, uiCallback, activity))
		}
	}
}
