// Stand-in for Media3's decoder initialization error under another name: the same class as androidx.media3.exoplayer.mediacodec.MediaCodecRenderer.DecoderInitializationException.
package codec

typealias DecoderInitException = androidx.media3.exoplayer.mediacodec.MediaCodecRenderer.DecoderInitializationException
