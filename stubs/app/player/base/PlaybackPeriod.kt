// Stand-in for the renamed timeline period of Media3: Timeline.Period.
package app.player.base

typealias PlaybackPeriod = androidx.media3.common.Timeline.Period
