/*
 * Turns PushNotificationData into an Android Notification for the worker. On SDK N and above it
 * first makes sure the general channel exists. It then fills a NotificationCompat.Builder: icon
 * and auto-cancel, then big picture and sound one after the other, then text, color, ticker,
 * vibration and a click intent. Finally it returns the built notification.
 */
package push.notification

import com.galdafen.droid.gifmaker.R
import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Color
import android.os.Build
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.data.unwrap
import app.push.PushNotificationData
import app.util.isSdkAtLeast
import com.galdafen.droid.gifmaker.push.worker.PushNotificationWorker
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

suspend fun PushNotificationWorker.buildPushNotification(
    data: PushNotificationData
): Notification = coroutineScope {
    // The default id is used when the SDK check fails or the lookup finds no channel, so the
    // builder always gets a channel id.
    val id = "notification_channel_id_general".let { defID ->
        if (isSdkAtLeast(Build.VERSION_CODES.N)) {
            val allChannels = notificationManager
            val channelID = defID
            // The channel is created only when it is absent, so later calls leave an existing
            // channel as it is.
            if (allChannels.getNotificationChannelCompat(channelID) == null) {
                val priority = NotificationManagerCompat.IMPORTANCE_DEFAULT
                val channel = NotificationChannelCompat.Builder(channelID, priority)
                    .setShowBadge(false)
                    .setLightsEnabled(false)
                    .setVibrationEnabled(false)
                    .setName(applicationContext.getText(R.string.push_channel_name))
                    .setDescription(applicationContext.getString(R.string.push_channel_description))
                    .build()
                allChannels.createNotificationChannel(channel)
            }
            // The channel is looked up again after it is created; if this lookup still returns
            // null, the default id is used.
            val chan =
                allChannels.getNotificationChannelCompat(channelID)
            chan?.id ?: defID
        } else defID
    }

    val compatBuilder = NotificationCompat.Builder(applicationContext, id)
    compatBuilder.setSmallIcon(app.base.R.drawable.ic_notification_small)
    compatBuilder.setAutoCancel(true)

    // Each task runs in its own scope, so it completes before the next one starts
    val tasks = ArrayList<Deferred<Unit>>()
    coroutineScope {
        tasks.add(async(EmptyCoroutineContext, CoroutineStart.DEFAULT) {
            compatBuilder.applyBigPicture(data)
        })
    }
    coroutineScope {
        tasks.add(async(EmptyCoroutineContext, CoroutineStart.DEFAULT) {
            compatBuilder.applySound(data)
        })
    }
    // Both deferreds are already complete here, because each inner coroutineScope waits for its
    // child, so a failure would already have been thrown from that scope.
    tasks.awaitAll()


    compatBuilder.setOngoing(data.sticky)
    compatBuilder.setContentTitle(data.title.unwrap())
    compatBuilder.setContentText(data.body.unwrap())

    // A null color skips parsing. A string that Color.parseColor rejects, such as "blue-ish",
    // throws IllegalArgumentException, which becomes null, so no accent color is set.
    val color = try {
        data.color.unwrap()?.let(Color::parseColor)
    } catch (e: Exception) {
        null
    }

    if (color != null) {
        compatBuilder.setColor(color)
    }

    compatBuilder.setTicker(data.ticker.unwrap())
    compatBuilder.setLocalOnly(data.localOnly)

    // Null or empty timings leave the builder's vibration setting unchanged.
    if (!data.vibrateTimings.isNullOrEmpty())
        compatBuilder.setVibrate(data.vibrateTimings)


    val intent = Intent()
    intent.action = data.clickAction
    // A fixed request code with FLAG_UPDATE_CURRENT means notifications with the same action reuse
    // and update one PendingIntent.
    val reqId = 1001
    val flag = (PendingIntent.FLAG_UPDATE_CURRENT
            or PendingIntent.FLAG_IMMUTABLE)
    val pendingIntent = PendingIntent.getActivity(
        applicationContext, reqId, intent, flag
    )


    compatBuilder.setContentIntent(pendingIntent)

    return@coroutineScope compatBuilder.build()
}
