// Stand-in for the renamed media period id of Media3: MediaSource.MediaPeriodId.
package app.source

typealias PeriodId = androidx.media3.exoplayer.source.MediaSource.MediaPeriodId
