// Stand-in for Media3's pending format update of the metrics listener
// (MediaMetricsListener.PendingFormatUpdate) under another name: a format waiting to be reported for
// a playback session; kind 6 is that use.
package holders

class FormatHolder(val kind: Int, val value: Any?, val sessionId: String)
