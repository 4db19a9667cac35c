// Stand-in for Media3's track selection override (androidx.media3.common.TrackSelectionOverride)
// under another name: a track group and the indices of the tracks chosen in it.
package playback

typealias TrackOverride = androidx.media3.common.TrackSelectionOverride
