/*
 * Describes a captured image or video and prepares its MediaStore entry. Title and description
 * fall back to app-derived text when absent. getExternalOutputUri puts them into ContentValues
 * with the MIME type and dates, then creates a row in the image or video collection. It returns
 * the new Uri, or null if any step throws.
 */
package com.galdafen.droid.picker.ui.fragment.utils.capture

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Parcelable
import android.provider.MediaStore
import appinfo.getAppName
import com.galdafen.droid.common.extension.log.LogPriority
import com.galdafen.droid.picker.provider.media.MediaFile
import com.google.android.gms.internal.ads.Vx
import java.util.Date
import kotlinx.coroutines.coroutineScope
import kotlinx.parcelize.Parcelize
import app.crash.CrashReporter.log as writeLog
import strings.sanitizeFileName

/**
 * Base for the two capture kinds; addedDate supplies both the fallback title suffix and
 * DATE_TAKEN.
 */
sealed class CapturedMedia(
    open val uri: Uri,
    open val title: String?,
    open val mimeType: String?,
    open val description: String?,
    open val addedDate: Date,
    open val select: Boolean
) : Parcelable {

    companion object

    /**
     * Retrieves the [MediaFile] for this captured media using the provided [context].
     */
    internal suspend fun getMediaFile(context: Context): MediaFile = coroutineScope {
        context.getMediaFile(uri)
    }

    /**
     * Uses the sanitized title when one is set; otherwise, for example, app "My  Camera" with time
     * 42000 gives "my_camera_42000".
     */
    internal fun getTitle(context: Context): String {
        title?.sanitizeFileName()?.let { return it }

        // Fallback title: lower-cased app name with whitespace replaced, followed by the added time
        val params = mutableListOf<String>()
        params.add(context.getAppName().replace("\\s+".toRegex(), "_").lowercase())
        params.add(addedDate.time.toString())
        return params.joinToString(separator = "_", prefix = "", postfix = "")

    }

    internal fun getDescription(context: Context): String {
        // A missing description becomes a fixed sentence naming the app.
        return description?.sanitizeFileName() ?: "Created with ${context.getAppName()} by Example Studio."
    }


    /**
     * Output goes under externalDirectory/appName only on Android Q and later, since RELATIVE_PATH
     * is written only there.
     */
    internal fun getExternalOutputUri(
        context: Context,
        externalDirectory: String = Environment.DIRECTORY_DCIM
    ): Uri? {
        return try {
            val mediaFileUri = when (this) {
                is Image -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                is Video -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            }
            val mimeType = mimeType?.sanitizeFileName()
            val contentResolver = context.contentResolver
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.TITLE, getTitle(context))
                put(MediaStore.MediaColumns.DISPLAY_NAME, getTitle(context))
                // DATE_ADDED is stored in seconds, while DATE_TAKEN below stays in milliseconds,
                // so 1500 ms becomes 1.
                put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000)
                put(MediaStore.Images.ImageColumns.DESCRIPTION, getDescription(context))
                put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                put(MediaStore.MediaColumns.DATE_TAKEN, addedDate.time)
                // IS_PENDING is set only from R upward, although the Q branch already writes
                // RELATIVE_PATH.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) put(
                        MediaStore.MediaColumns.IS_PENDING,
                        1
                    )
                    put(
                        MediaStore.MediaColumns.RELATIVE_PATH,
                        "$externalDirectory/${context.getAppName()}"
                    )
                }
            }
            // From R onward, the same resolver, collection and values are handed to Vx.g instead
            // of calling insert directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                return Vx.g(
                    contentResolver,
                    mediaFileUri,
                    contentValues
                )
            }
            return contentResolver.insert(mediaFileUri, contentValues)
        } catch (e: Exception) {
            // Only a fixed message is logged, without the exception object, and the caller
            // receives null.
            writeLog(LogPriority.ERROR, "bcl_file_picker", "Can not create uri to save captured media", null)
            null
        }
    }

    // The two kinds are the classes of Image.kt and Video.kt, named here as nested types.
    typealias Image = com.galdafen.droid.picker.ui.fragment.utils.capture.Image

    typealias Video = com.galdafen.droid.picker.ui.fragment.utils.capture.Video

}
