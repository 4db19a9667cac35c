package app.media2

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.widget.Toast
import androidx.core.content.ContextCompat
import appcontext.AppContextHolder
import color.ColorResolver

/**
 * Static entry point that the app's views call as VideoUtils.x(context, ...).
 */
object VideoUtils {
    /** Converts dp to pixels without rounding, for sizes used in drawing (2 dp at density 3 gives 6f). */
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

    /** Time of the last accepted tap or selection, read by the callers that ignore repeats within a short window. */
    @JvmField
    var lastSavedTime: Long? = null

    /** Time of the last handled editor action click, for the callers that ignore repeats within 500 ms. */
    @JvmField
    var lastTaskTime: Long? = null

    /** The toast on screen now, cancelled before the next one is shown so they do not queue up. */
    @JvmField
    var toast: Toast? = null

    /** Shows [message] as a short toast in the application context, replacing the one on screen. */
    @JvmStatic
    fun toast(message: String) {
        toast?.cancel()
        toast = Toast.makeText(AppContextHolder.getContext(), message, Toast.LENGTH_SHORT).also { it.show() }
    }

    /** The drawable resource [drawable] in the context's theme. */
    @JvmStatic
    fun getDrawable(context: Context, drawable: Int): Drawable? = ContextCompat.getDrawable(context, drawable)

    /**
     * Reads a colour or dimension resource as the int its callers set: the colour value for a colour,
     * the size in whole pixels for a dimension.
     */
    @JvmStatic
    fun getResDimension(context: Context, res: Int): Int =
        if (context.resources.getResourceTypeName(res) == "dimen") {
            context.resources.getDimensionPixelSize(res)
        } else {
            ColorResolver.resolve(context.resources, res)
        }

    /** Converts whole dp to whole pixels, rounded to the nearest (12 dp at density 2.75 gives 33). */
    @JvmStatic
    fun dpToPxInt(context: Context, dp: Int): Int = Math.round(dpToPx(context, dp.toFloat()))

    /** Milliseconds as hh:mm:ss, hours not wrapped (3,725,000 ms gives "01:02:05"). */
    @JvmStatic
    fun formatDuration(millis: Long): String = String.format(
        "%02d:%02d:%02d",
        java.util.concurrent.TimeUnit.MILLISECONDS.toHours(millis),
        java.util.concurrent.TimeUnit.MILLISECONDS.toMinutes(millis) % 60,
        java.util.concurrent.TimeUnit.MILLISECONDS.toSeconds(millis) % 60,
    )

    /** Whole dp to whole pixels, rounded to the nearest (the same as [dpToPxInt]). */
    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = dpToPxInt(context, dp)

    /** Deletes [fileOrDirectory] and, for a directory, everything inside it; see the top-level [app.media2.deleteRecursively]. */
    @JvmStatic
    fun deleteRecursively(fileOrDirectory: java.io.File) = app.media2.deleteRecursively(fileOrDirectory)

    /** The AI result frames directory (TempData/AIGifCreator/result_frames in the app's files), made if missing. */
    @JvmStatic
    fun getResultFramesDir(context: Context): java.io.File =
        java.io.File(java.io.File(java.io.File(context.getExternalFilesDir(null), "TempData"), "AIGifCreator"), "result_frames")
            .apply { mkdirs() }

    /** Data of the first usable video track of [uri], or null; see the top-level [app.media2.readVideoData]. */
    @JvmStatic
    fun readVideoData(context: Context, uri: android.net.Uri): BasicVideoData? = app.media2.readVideoData(context, uri)

    /** Deletes everything inside [directory], keeping the directory itself. */
    @JvmStatic
    fun clearDirectory(directory: java.io.File) {
        directory.listFiles()?.forEach { deleteRecursively(it) }
    }
}
