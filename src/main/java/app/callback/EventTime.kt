package app.callback

/** The time and position of an analytics event: Media3's analytics event time. */
typealias EventTime = androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime
