// Stand-in for Media3's player interface (androidx.media3.common.Player) under another name.
package media

typealias BasePlaybackPlayer = androidx.media3.common.Player
