// Stand-in for Media3's player interface (androidx.media3.common.Player) under another name: the
// player whose available commands are asked before a track change.
package playback

typealias PlaybackController = androidx.media3.common.Player
