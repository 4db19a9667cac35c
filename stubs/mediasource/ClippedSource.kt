// Stand-in for the renamed Media3 ClippingMediaSource (the real class): a source clipped to [start, end) µs.
package mediasource

typealias ClippedSource = androidx.media3.exoplayer.source.ClippingMediaSource
