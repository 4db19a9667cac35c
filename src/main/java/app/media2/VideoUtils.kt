/*
 * Shared helpers for the media screens: dp-to-pixel conversion, recursive deletion, clock-style
 * duration text, toasts, the result-frames directory, corner gesture exclusion and video metadata
 * probing. readVideoData reads track formats through MediaExtractor and derives whichever of frame
 * count and frame rate is missing from the other and the duration. It consults
 * FFmpegMediaMetadataRetriever only when the track stores no frame rate. Top-level mutable fields
 * hold timing values and a toast.
 */
package app.media2

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.media.MediaExtractor
import android.media.MediaFormat
import android.net.Uri
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES
import android.util.DisplayMetrics
import android.view.View
import android.widget.Toast
import insets.ViewExclusionApi
import java.io.File
import java.util.Collections
import java.util.concurrent.TimeUnit.MILLISECONDS
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import color.ColorResolver
import wseemann.media.FFmpegMediaMetadataRetriever

@JvmField
var startTime: Long = 0

@JvmField
var endTime: Long = 0

@JvmField
var pendingTime: Long? = null

@JvmField
var toast: Toast? = null

internal fun Context.getResDimension(res: Int): Int {
    return ColorResolver.resolve(resources, res)
}

internal fun Context.getDrawable(drawable: Int): Drawable? {
    return resources.getDrawable(drawable, null)
}

/**
 * Children are deleted before their directory, because a directory must be empty to be removed; a
 * null listing falls through to deleting the entry itself.
 */
fun deleteRecursively(fileOrDirectory: File) {
    if (fileOrDirectory.isDirectory) {
        fileOrDirectory.listFiles()?.forEach { child ->
            deleteRecursively(child)
        }
    }
    fileOrDirectory.delete()
}

/**
 * Scales by densityDpi over the 160 dpi baseline and rounds, so at 480 dpi 16 dp gives 3 × 16 = 48
 * px.
 */
internal fun Context.dpToPx(dp: Float): Int {
    val metrics = resources.displayMetrics
    return (metrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT * dp).roundToInt()
}

internal fun Context.dpToPxInt(dp: Int): Int {
    return dpToPx(dp.toFloat())
}

/**
 * Builds a 48 dp square at each of the view's four corners and passes the list to
 * ViewExclusionApi, replacing any rectangles set before.
 */
fun View.excludeEdgeGestures() {
    val edgeGestureRegionWidth = context.dpToPxInt(48)
    val screenWidth = Resources.getSystem().displayMetrics.widthPixels
    val location = intArrayOf(0, 0)
    this.getLocationOnScreen(location)
    val existingExclusionRects: MutableList<Rect> =
        if (SDK_INT >= VERSION_CODES.Q) ViewExclusionApi.getExclusionRects(this) else Collections.emptyList()
    existingExclusionRects.clear()
    val exclusionRects = mutableListOf<Rect>()
    if (width > 0 && height > 0) {
        // Left is clamped to the screen's left edge and right to its right edge, both in view
        // coordinates; a 1080 px view at x 0 with 144 px squares gives left 0 and right 1080.
        val left = max(-location[0].toFloat(), -edgeGestureRegionWidth.toFloat()).toInt()
        val right = min((screenWidth - location[0]).toFloat(), (width + edgeGestureRegionWidth).toFloat()).toInt()
        exclusionRects.add(Rect(left, 0, left + edgeGestureRegionWidth, edgeGestureRegionWidth))
        exclusionRects.add(Rect(right - edgeGestureRegionWidth, 0, right, edgeGestureRegionWidth))
        exclusionRects.add(
            Rect(
                left, height - edgeGestureRegionWidth,
                left + edgeGestureRegionWidth, height
            )
        )
        exclusionRects.add(
            Rect(
                right - edgeGestureRegionWidth, height - edgeGestureRegionWidth,
                right, height
            )
        )
    }
    // Exclusion rectangles are only applied on API 29 and above.
    if (SDK_INT >= VERSION_CODES.Q) {
        ViewExclusionApi.setExclusionRects(this, exclusionRects)
    }
}

/**
 * Hours are not wrapped, so 3,723,000 ms gives 01:02:03, and 100 hours or more widens the first
 * field.
 */
internal fun formatDuration(millis: Long): String {
    val seconds = String.format(
        "%02d:%02d:%02d",
        MILLISECONDS.toHours(millis),
        MILLISECONDS.toMinutes(millis) % 60,
        MILLISECONDS.toSeconds(millis) % 60
    )
    return seconds
}

fun Context.showToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

fun getResultFramesDir(context: Context): File {
    // Each level of TempData/AIGifCreator/result_frames is created if absent, and the innermost
    // directory is returned.
    val baseDir = File(context.getExternalFilesDir(null), "TempData")
    if (!baseDir.exists()) baseDir.mkdirs()
    val gifDir = File(baseDir, "AIGifCreator")
    if (!gifDir.exists()) gifDir.mkdirs()
    val dir = File(gifDir, "result_frames")
    if (!dir.exists()) dir.mkdirs()
    return dir
}

fun readVideoData(context: Context, uri: Uri): BasicVideoData? {
    val extractor = MediaExtractor()
    try {
        extractor.setDataSource(context, uri, null)
        for (i in 0 until extractor.trackCount) {
            val format = extractor.getTrackFormat(i)
            val mimeType = format.getString(MediaFormat.KEY_MIME)
            // The first video track that yields both a frame count and a frame rate is used.
            if (mimeType?.startsWith("video/") == true) {
                // MediaFormat getters throw NullPointerException for absent numeric keys, so each
                // read is wrapped and given a default.
                val duration = try {
                    format.getLong(MediaFormat.KEY_DURATION)
                } catch (e: NullPointerException) {
                    0L
                }
                var frameCount: Int? = try {
                    format.getInteger("frame-count")
                } catch (e: NullPointerException) {
                    null
                }
                var fps: Float? = try {
                    format.getInteger(MediaFormat.KEY_FRAME_RATE).toFloat()
                } catch (e: NullPointerException) {
                    @Suppress("LocalVariableName")
                    var `_fps`: Float? = null
                    // With no stored frame rate, the FFmpeg framerate metadata is tried; any
                    // failure leaves fps null, and the retriever is released either way.
                    val retriever = FFmpegMediaMetadataRetriever()
                    try {
                        retriever.setDataSource(context, uri)
                        retriever.extractMetadata("framerate")?.toFloat()?.let { metaFps ->
                            `_fps` = metaFps
                        }
                    } catch (@Suppress("TooGenericExceptionCaught", "SwallowedException")
                        e: java.lang.Exception
                    ) {
                    } finally {
                        retriever.release()
                    }
                    `_fps`
                }
                // Derive whichever of frame count and fps is missing from the other.
                if (frameCount != null) {
                    // A known frame count overrides any stored rate: 60 frames over 2,000,000 µs
                    // gives 1e6 / 2e6 × 60 = 30 fps.
                    fps = (1e6 / duration * frameCount).toFloat()
                } else if (fps != null) {
                    // Otherwise the count is rounded up from duration and rate, e.g. 2.1 s at 24
                    // fps gives ceil(50.4) = 51.
                    frameCount = ceil(duration / 1e6 * fps).toInt()
                }
                if (frameCount == null || fps == null) continue
                var width = 0
                var height = 0
                // A missing width, height or rotation stays 0.
                try {
                    width = format.getInteger(MediaFormat.KEY_WIDTH)
                } catch (e: NullPointerException) {
                }
                try {
                    height = format.getInteger(MediaFormat.KEY_HEIGHT)
                } catch (e: NullPointerException) {
                }
                var rotation = 0
                try {
                    rotation = format.getInteger(MediaFormat.KEY_ROTATION)
                } catch (e: NullPointerException) {
                }
                return BasicVideoData(
                    duration,
                    frameCount,
                    fps,
                    width,
                    height,
                    rotation
                )
            }
        }
        // Null when the source has no usable video track.
        return null
    } catch (@Suppress("TooGenericExceptionCaught")
        e: Exception
    ) {
        e.printStackTrace()
        return null
    } finally {
        // The extractor is released on every path, including the early return.
        extractor.release()
    }
}
