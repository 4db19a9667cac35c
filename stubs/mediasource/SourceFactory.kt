// Stand-in for the renamed Media3 DefaultMediaSourceFactory (the real class).
package mediasource

typealias SourceFactory = androidx.media3.exoplayer.source.DefaultMediaSourceFactory
