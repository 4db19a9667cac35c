// Stand-in for Media3's track group (androidx.media3.common.TrackGroup) under another name.
package media

typealias TrackGroupData = androidx.media3.common.TrackGroup
