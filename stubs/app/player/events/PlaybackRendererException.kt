// Stand-in for Media3's playback error (androidx.media3.exoplayer.ExoPlaybackException) under another
// name.
package app.player.events

typealias PlaybackRendererException = androidx.media3.exoplayer.ExoPlaybackException
