// Stand-in for Media3's player interface (androidx.media3.common.Player) under another name.
package playback

typealias PlayerState = androidx.media3.common.Player
