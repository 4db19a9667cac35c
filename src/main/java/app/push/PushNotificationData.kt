/*
 * Immutable set of twenty notification values: mostly strings and flags, plus two Uris, two Ints,
 * a time and two optional arrays. Equality, hashing and the text form are written by hand. The
 * arrays are compared, hashed and printed by content. Two instances built from equal but distinct
 * arrays are therefore equal and share a hash code. A companion initializer calls
 * LazyFactory.create once, when the class is first initialized.
 */
package app.push

import android.net.Uri

import lazyinit.LazyFactory

class PushNotificationData(
    val title: String,
    val body: String,
    val icon: String,
    val imageUrl: Uri,
    val sound: String,
    val tag: String,
    val color: String,
    val clickAction: String,
    val channelId: String,
    val link: Uri,
    val ticker: String,
    val notificationPriority: Int,
    val visibility: Int,
    val lightSettings: IntArray?,
    val eventTime: Long,
    val sticky: Boolean,
    val localOnly: Boolean,
    val defaultSound: Boolean,
    val defaultLightSettings: Boolean,
    val vibrateTimings: LongArray?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires an exact class match, so an instance of a subclass is never equal to this one
        // and equals stays symmetric.
        if (javaClass != other?.javaClass) return false

        other as PushNotificationData

        if (title != other.title) return false
        if (body != other.body) return false
        if (icon != other.icon) return false
        if (imageUrl != other.imageUrl) return false
        if (sound != other.sound) return false
        if (tag != other.tag) return false
        if (color != other.color) return false
        if (clickAction != other.clickAction) return false
        if (channelId != other.channelId) return false
        if (link != other.link) return false
        if (ticker != other.ticker) return false
        if (notificationPriority != other.notificationPriority) return false
        if (visibility != other.visibility) return false
        // contentEquals treats two null arrays as equal, and a null array as unequal to any
        // non-null one.
        if (!lightSettings.contentEquals(other.lightSettings)) return false
        if (eventTime != other.eventTime) return false
        if (sticky != other.sticky) return false
        if (localOnly != other.localOnly) return false
        if (defaultSound != other.defaultSound) return false
        if (defaultLightSettings != other.defaultLightSettings) return false
        if (!vibrateTimings.contentEquals(other.vibrateTimings)) return false

        return true
    }

    /**
     * Folds the same fields that equals checks, each step multiplying by 31, so equal objects hash
     * alike. For example, a null lightSettings contributes 0 through contentHashCode.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + body.hashCode()
        result = 31 * result + icon.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + sound.hashCode()
        result = 31 * result + tag.hashCode()
        result = 31 * result + color.hashCode()
        result = 31 * result + clickAction.hashCode()
        result = 31 * result + channelId.hashCode()
        result = 31 * result + link.hashCode()
        result = 31 * result + ticker.hashCode()
        // Int fields are added as their own value, which is also their hashCode, and overflow
        // simply wraps.
        result = 31 * result + notificationPriority
        result = 31 * result + visibility
        result = 31 * result + lightSettings.contentHashCode()
        result = 31 * result + eventTime.hashCode()
        result = 31 * result + sticky.hashCode()
        result = 31 * result + localOnly.hashCode()
        result = 31 * result + defaultSound.hashCode()
        result = 31 * result + defaultLightSettings.hashCode()
        result = 31 * result + vibrateTimings.contentHashCode()
        return result
    }

    /**
     * contentToString prints the array elements, or null for a null array, rather than an identity
     * string.
     */
    override fun toString(): String {
        return "PushNotificationData(title=$title, body=$body, icon=$icon, " +
                "imageUrl=$imageUrl, sound=$sound, tag=$tag, color=$color, " +
                "clickAction=$clickAction, channelId=$channelId, link=$link, ticker=$ticker, " +
                "notificationPriority=$notificationPriority, visibility=$visibility, " +
                "lightSettings=${lightSettings.contentToString()}, eventTime=$eventTime, " +
                "sticky=$sticky, localOnly=$localOnly, defaultSound=$defaultSound, " +
                "defaultLightSettings=$defaultLightSettings, vibrateTimings=${vibrateTimings.contentToString()})"
    }

    companion object {
        init {
            LazyFactory.create { }
        }
    }
}
