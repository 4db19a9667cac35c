/*
 * Receives Firebase Cloud Messaging messages and hands the work of showing them to
 * PushNotificationWorker through WorkManager. Only the notification payload is used. Each of its
 * fields is copied into a PushNotificationDataBuilder, then flattened into WorkManager Data under
 * fixed string keys that the worker has to read back by the same names. Every message is queued
 * under one unique work name, so deliveries run one after another rather than in parallel, and
 * each one waits for a network connection.
 */
package com.galdafen.droid.gifmaker.push.service

import androidx.work.Data
import com.galdafen.droid.gifmaker.push.worker.PushNotificationWorker
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.push.PushNotificationDataBuilder

internal class FirebasePushNotificationService : FirebaseMessagingService() {
    override fun onNewToken(token: String) {}

    /**
     * Hands the notification part of the message to [PushNotificationWorker],
     * which runs once the device has a network connection.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        with(message) {
            // Messages without a notification block, such as data-only ones, enqueue nothing.
            // APPEND_OR_REPLACE chains the new request after any pending work with the same name.
            // It starts a fresh chain if that earlier work failed or was cancelled, so one failed
            // delivery does not block later ones.
            notification?.let { notification ->
                WorkManager.getInstance(applicationContext).enqueueUniqueWork(
                    "com.galdafen.droid.bgremover.worker.push_notification_worker",
                    ExistingWorkPolicy.APPEND_OR_REPLACE,
                    OneTimeWorkRequest.Builder(PushNotificationWorker::class.java).apply {
                        // WorkManager will not start the work until the device has a connected
                        // network; the constraint is attached with setConstraints at the end of
                        // this block.
                        val constraint = Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .build()
                        // Copies every field of the RemoteMessage notification into the builder
                        // one to one; build yields the pushData object read below.
                        val pushData = PushNotificationDataBuilder().apply {
                            title = notification.title
                            body = notification.body
                            icon = notification.icon
                            link = notification.link
                            imageUrl = notification.imageUrl
                            sound = notification.sound
                            tag = notification.tag
                            color = notification.color
                            clickAction = notification.clickAction
                            channelId = notification.channelId
                            ticker = notification.ticker
                            notificationPriority = notification.notificationPriority
                            visibility = notification.visibility
                            lightSettings = notification.lightSettings
                            eventTime = notification.eventTime
                            sticky = notification.sticky
                            localOnly = notification.localOnly
                            defaultSound = notification.defaultSound
                            defaultLightSettings = notification.defaultLightSettings
                            vibrateTimings = notification.vibrateTimings
                        }.build()
                        // Data holds only primitives, strings and their arrays, so each field goes
                        // in as one of those types under its own key.
                        setInputData(
                            Data.Builder().apply {
                                putString("key_title", pushData.title)
                                putString("key_body", pushData.body)
                                putString("key_icon", pushData.icon)
                                // Uri values are stored as text; toString is called on both
                                // imageUrl and link.
                                putString("key_image_url", pushData.imageUrl.toString())
                                putString("key_sound", pushData.sound)
                                putString("key_tag", pushData.tag)
                                putString("key_color", pushData.color)
                                putString("key_click_action", pushData.clickAction)
                                putString("key_channel_id", pushData.channelId)
                                putString("key_link", pushData.link.toString())
                                putString("key_ticker", pushData.ticker)
                                putInt("key_notification_priority", pushData.notificationPriority)
                                putInt("key_visibility", pushData.visibility)
                                // Arrays are stored only when present, so the worker sees a
                                // missing key rather than an empty array.
                                pushData.lightSettings?.let { settings ->
                                    putIntArray("key_light_settings", settings)
                                }
                                putLong("key_event_time", pushData.eventTime)
                                putBoolean("key_sticky", pushData.sticky)
                                putBoolean("key_local_only", pushData.localOnly)
                                putBoolean("key_default_sound", pushData.defaultSound)
                                putBoolean("key_default_light_settings", pushData.defaultLightSettings)
                                pushData.vibrateTimings?.let { timings ->
                                    putLongArray("key_vibrate_timings", timings)
                                }
                            }.build()
                        )
                        setConstraints(constraint)
                    }.build()
                )
            }
        }
    }
}
