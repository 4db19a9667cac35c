// Stand-in for com.google.firebase.messaging.RemoteMessage (Firebase is not served here): a message
// read from the extras bundle it arrives in, under the keys the real messaging payload uses
// ("gcm.n.*" for the notification part).
package com.google.firebase.messaging

import android.net.Uri
import android.os.Bundle

/**
 * Reads every field from the bundle it is given, each Notification getter fetching its "gcm.n."
 * key anew on each call.
 */
class RemoteMessage(private val bundle: Bundle) {

    /** The notification part of the message, or null for a data-only message. */
    val notification: Notification? by lazy {
        // Any "gcm.n." key makes a notification here, unlike the real library, which needs the
        // "gcm.n.e" flag set to 1.
        if (bundle.keySet().any { it.startsWith(NOTIFICATION_PREFIX) }) Notification(bundle) else null
    }

    class Notification internal constructor(private val bundle: Bundle) {
        private fun text(key: String): String? = bundle.get(NOTIFICATION_PREFIX + key)?.toString()

        private fun flag(key: String): Boolean = text(key)?.let { it == "1" || it.toBoolean() } ?: false

        private fun numbers(key: String): List<String>? =
            text(key)?.trim()?.removePrefix("[")?.removeSuffix("]")?.split(",")
                ?.map { it.trim() }?.filter { it.isNotEmpty() }

        val title: String? get() = text("title")
        val body: String? get() = text("body")
        val icon: String? get() = text("icon")
        val link: Uri? get() = text("link")?.let(Uri::parse)
        val imageUrl: Uri? get() = text("image")?.let(Uri::parse)
        val sound: String? get() = text("sound2") ?: text("sound")
        val tag: String? get() = text("tag")
        val color: String? get() = text("color")
        val clickAction: String? get() = text("click_action")
        val channelId: String? get() = text("android_channel_id")
        val ticker: String? get() = text("ticker")
        val notificationPriority: Int? get() = text("notification_priority")?.toIntOrNull()
        val visibility: Int? get() = text("visibility")?.toIntOrNull()
        val lightSettings: IntArray?
            get() = numbers("light_settings")?.mapNotNull { it.toIntOrNull() }?.toIntArray()
        val eventTime: Long? get() = text("event_time")?.toLongOrNull()
        val sticky: Boolean get() = flag("sticky")
        val localOnly: Boolean get() = flag("local_only")
        val defaultSound: Boolean get() = flag("default_sound")
        val defaultLightSettings: Boolean get() = flag("default_light_settings")
        val vibrateTimings: LongArray?
            get() = numbers("vibrate_timings")?.mapNotNull { it.toLongOrNull() }?.toLongArray()
    }

    private companion object {
        const val NOTIFICATION_PREFIX = "gcm.n."
    }
}
