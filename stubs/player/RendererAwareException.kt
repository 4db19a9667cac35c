// Stand-in for Media3's playback error with its renderer under another name: the same class as androidx.media3.exoplayer.ExoPlaybackException.
package player

typealias RendererAwareException = androidx.media3.exoplayer.ExoPlaybackException
