/*
 * Creates event builders for the playback metrics; each call returns a new builder, so no two
 * events share one.
 */
package app.callback

import android.media.metrics.NetworkEvent
import android.media.metrics.PlaybackErrorEvent
import android.media.metrics.PlaybackStateEvent

/** Builders of the platform's playback metrics events (API 31). */
object MetricsEvents {
    /**
     * These classes exist only from API 31, so callers must be on that level or later.
     */
    @JvmStatic
    fun errorEventBuilder(): PlaybackErrorEvent.Builder = PlaybackErrorEvent.Builder()

    @JvmStatic
    fun networkEventBuilder(): NetworkEvent.Builder = NetworkEvent.Builder()

    @JvmStatic
    fun stateEventBuilder(): PlaybackStateEvent.Builder = PlaybackStateEvent.Builder()
}
