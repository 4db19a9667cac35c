// Stand-in for Media3's API 31 metrics helpers under another name.
package metricscompat

import android.media.metrics.PlaybackMetrics

object MetricsApi {
    @JvmStatic
    fun setDrmType(builder: PlaybackMetrics.Builder, drmType: Int) {
        builder.setDrmType(drmType)
    }
}
