// Stand-in for Media3's metrics reporting runnable (the lambdas MediaMetricsListener posts) under
// another name: sends one event to the listener's playback session; kind picks the event type.
package metricscompat

import android.media.metrics.NetworkEvent
import android.media.metrics.PlaybackErrorEvent
import android.media.metrics.PlaybackStateEvent
import android.media.metrics.TrackChangeEvent
import app.callback.MetricsListener

class MetricsRunnable(val kind: Int, val metrics: MetricsListener, val event: Any) : Runnable {
    override fun run() {
        val session = metrics.playbackSession
        when (kind) {
            5 -> session.reportNetworkEvent(event as NetworkEvent)
            6 -> session.reportPlaybackErrorEvent(event as PlaybackErrorEvent)
            7 -> session.reportTrackChangeEvent(event as TrackChangeEvent)
            else -> session.reportPlaybackStateEvent(event as PlaybackStateEvent)
        }
    }
}
