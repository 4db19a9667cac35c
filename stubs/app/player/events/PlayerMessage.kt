// Stand-in for Media3's player message (androidx.media3.exoplayer.PlayerMessage) under another name.
package app.player.events

typealias PlayerMessage = androidx.media3.exoplayer.PlayerMessage
