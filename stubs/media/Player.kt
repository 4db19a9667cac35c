// Stand-in for Media3's player interface under another name: the same class as androidx.media3.common.Player.
package media

typealias Player = androidx.media3.common.Player
