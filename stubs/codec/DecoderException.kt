// Stand-in for Media3's MediaCodec decoder error under another name: the same class as androidx.media3.exoplayer.mediacodec.MediaCodecDecoderException.
package codec

typealias DecoderException = androidx.media3.exoplayer.mediacodec.MediaCodecDecoderException
