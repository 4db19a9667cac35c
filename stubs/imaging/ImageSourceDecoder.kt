// Stand-in for an image loader's platform image decoder (Coil's ImageDecoderDecoder) under another
// name: the image to decode and the options it is decoded with.
package imaging

import android.content.Context
import android.graphics.ImageDecoder
import image.decode.RequestHolder
import java.nio.ByteBuffer

class ImageSourceDecoder(val source: ImageSource, val options: Options) : RequestHolder {
    /** The decode options read here: the context, and how the image is decoded. */
    class Options(val context: Context, val request: RequestHolder.Request = RequestHolder.Request())

    companion object {
        /** A platform decoder source over the bytes of [imageSource]. */
        @JvmStatic
        fun toDecoderSource(decoder: ImageSourceDecoder, imageSource: ImageSource): ImageDecoder.Source =
            ImageDecoder.createSource(ByteBuffer.wrap(imageSource.source().readByteArray()))
    }

    override val request: RequestHolder.Request
        get() = options.request
}
