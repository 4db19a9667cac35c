/*
 * Turns a work request's input data into a push notification and posts it. doWork reads the
 * strings, numbers and flags from inputData into a PushNotificationData, hands it to
 * buildPushNotification, and posts the result under a fixed id. Any exception during building or
 * posting is recorded and the work fails. buildNotification composes a notification for a channel,
 * setting the sound first and then an optional big picture. Both helpers run in the IO context
 * because they may load an image or download a sound file.
 */
package com.galdafen.droid.gifmaker.push.worker

import android.app.Notification
import android.content.Context
import android.graphics.Bitmap
import android.media.RingtoneManager
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import coil.imageLoader
import coil.request.ImageRequest
import com.galdafen.droid.common.network.data.Status
import coroutine.withIoContext
import download.FileDownloader
import app.push.PushNotificationData
import app.crash.CrashReporter
import push.notification.buildPushNotification
import uriutils.isLocal

class PushNotificationWorker(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params) {

    /**
     * The [NotificationManagerCompat] object to show notification to user.
     */
    internal val notificationManager: NotificationManagerCompat by lazy {
        NotificationManagerCompat.from(appContext)
    }


    /**
     * Parsing runs outside the try, so only building and posting are guarded here; a caught
     * exception ends the work as failed rather than retried.
     */
    override suspend fun doWork(): Result {
        val pushNotificationData = parseDataFromInput()
        return try {
            val notification = buildPushNotification(pushNotificationData)
            // The id is constant, so each new push replaces the notification already shown instead
            // of stacking beside it.
            notificationManager.notify(2001, notification)
            Result.success()
        } catch (exception: Exception) {
            CrashReporter.record(
                "Failed to notify user with notification",
                "bcl_push_notification",
                exception,
            )
            Result.failure()
        }
    }

    /**
     * Missing string and array keys become null; missing numbers default to 0, the event time
     * defaults to now, sticky defaults to false and the other flags default to true.
     */
    private fun parseDataFromInput(): PushNotificationData {
        return inputData.run {
            PushNotificationData {
                title = getString("key_title")
                body = getString("key_body")
                icon = getString("key_icon")
                // A Uri is built only when the key is present; otherwise imageUrl stays null.
                imageUrl = getString("key_image_url")?.let { url -> Uri.parse(url) }
                sound = getString("key_sound")
                tag = getString("key_tag")
                color = getString("key_color")
                clickAction = getString("key_click_action")
                channelId = getString("key_channel_id")
                link = getString("key_link")?.let { linkUrl -> Uri.parse(linkUrl) }
                ticker = getString("key_ticker")
                notificationPriority = getInt("key_notification_priority", 0)
                visibility = getInt("key_visibility", 0)
                ledSettings = getIntArray("key_light_settings")
                eventTime = getLong("key_event_time", System.currentTimeMillis())

                // Configs
                isSticky = getBoolean("key_sticky", false)
                localOnly = getBoolean("key_local_only", true)
                defaultSound = getBoolean("key_default_sound", true)
                defaultLedSettings = getBoolean("key_default_light_settings", true)
                vibrateTimings = getLongArray("key_vibrate_timings")
            }
        }
    }

    /**
     * Builds the push notification.
     */
    private suspend fun buildNotification(data: PushNotificationData): Notification {
        return withIoContext {
            // A missing channel id falls back to "default_notification".
            val builder = NotificationCompat.Builder(
                applicationContext,
                data.channelId ?: "default_notification",
            )

            builder.applySound(data)
            builder.applyBigPicture(data)
            builder.build()
        }
    }

    /**
     * Loads the notification image and shows it as a big picture, if it could be loaded.
     */
    internal suspend fun NotificationCompat.Builder.applyBigPicture(data: PushNotificationData) {
        // Any loading exception or an empty drawable yields null, and the notification then keeps
        // its plain style.
        val bitmap: Bitmap? = try {
            val request = ImageRequest.Builder(applicationContext)
                .apply { data(data.imageUrl) }
                .build()
            val result = applicationContext.imageLoader.execute(request)
            result.drawable?.toBitmap()
        } catch (exception: Exception) {
            null
        }
        if (bitmap == null) {
            return
        }
        // The expanded view repeats the title and body next to the loaded image.
        val style = NotificationCompat.BigPictureStyle()
        style.setBigContentTitle(data.title)
        style.setSummaryText(data.body)
        style.bigPicture(bitmap)
        setStyle(style)
    }

    /**
     * Sets the notification sound: the default one, a local one, or a remote one downloaded first.
     */
    internal suspend fun NotificationCompat.Builder.applySound(data: PushNotificationData) {
        // Only the exact value "default" selects the system notification sound.
        if (data.sound == "default") {
            setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            return
        }
        // If parsing throws, the notification is left without a custom sound.
        val uri: Uri? = try {
            Uri.parse(data.sound)
        } catch (exception: Exception) {
            null
        }
        if (uri == null) {
            return
        }
        if (uri.isLocal()) {
            setSound(uri)
            return
        }
        val scheme = uri.scheme
        // Only schemes starting with "http", such as http or https, go on to be downloaded; any
        // other non-local sound is skipped.
        if (scheme == null || !scheme.startsWith("http")) {
            return
        }
        // Every remote sound targets this same file path in app storage.
        val destination = Uri.fromFile(applicationContext.filesDir.resolve("push_notification_sound"))
        val downloader = FileDownloader.getInstance(applicationContext)
        // A failed download leaves the sound unset; on success, the uri reported by the downloader
        // is used rather than the destination.
        when (val status = downloader.download(uri, destination)) {
            is Status.Failed -> Unit
            is Status.Success -> setSound(status.uri)
        }
    }
}
