// Stand-in for Glide's GifDrawableBytesTranscoder under a minified name: the bytes of a GIF
// drawable's source data.
package transcode

import bytes.BitmapByteTranscoder
import com.bumptech.glide.util.ByteBufferUtil
import decode.DecodeOptions
import gif.AnimatedDrawable
import resource.ResourceHandle

class AnimatedTranscoder : Transcoder {
    override fun transcode(resource: ResourceHandle, options: DecodeOptions): ResourceHandle =
        BitmapByteTranscoder.Bytes(ByteBufferUtil.toBytes((resource.get() as AnimatedDrawable).buffer))
}
