package app.push

import android.net.Uri

/**
 * Collects the fields of a push notification, any of which may be missing, and builds the
 * [PushNotificationData] with the same fallbacks for missing ones: an empty string, Uri.EMPTY, zero,
 * the current time, sticky off and the other flags on.
 */
class PushNotificationDataBuilder {
    var title: String? = null
    var body: String? = null
    var icon: String? = null
    var imageUrl: Uri? = null
    var sound: String? = null
    var tag: String? = null
    var color: String? = null
    var clickAction: String? = null
    var channelId: String? = null
    var link: Uri? = null
    var ticker: String? = null
    var notificationPriority: Int? = null
    var visibility: Int? = null
    var lightSettings: IntArray? = null
    var eventTime: Long? = null
    var sticky: Boolean? = null
    var localOnly: Boolean? = null
    var defaultSound: Boolean? = null
    var defaultLightSettings: Boolean? = null
    var vibrateTimings: LongArray? = null

    /** The LED settings, under the name the worker gives them. */
    var ledSettings: IntArray?
        get() = lightSettings
        set(value) {
            lightSettings = value
        }

    var isSticky: Boolean?
        get() = sticky
        @JvmName("setIsSticky") set(value) {
            sticky = value
        }

    var defaultLedSettings: Boolean?
        get() = defaultLightSettings
        set(value) {
            defaultLightSettings = value
        }

    fun build(): PushNotificationData = PushNotificationData(
        title ?: "",
        body ?: "",
        icon ?: "",
        imageUrl ?: Uri.EMPTY,
        sound ?: "",
        tag ?: "",
        color ?: "",
        clickAction ?: "",
        channelId ?: "",
        link ?: Uri.EMPTY,
        ticker ?: "",
        notificationPriority ?: 0,
        visibility ?: 0,
        lightSettings,
        eventTime ?: System.currentTimeMillis(),
        sticky ?: false,
        localOnly ?: true,
        defaultSound ?: true,
        defaultLightSettings ?: true,
        vibrateTimings
    )
}

/** Builds a [PushNotificationData] from the fields that [init] sets. */
fun PushNotificationData(init: PushNotificationDataBuilder.() -> Unit): PushNotificationData =
    PushNotificationDataBuilder().apply(init).build()
