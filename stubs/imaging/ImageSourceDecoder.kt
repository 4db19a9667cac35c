// Stand-in for an image loader's platform image decoder (Coil's ImageDecoderDecoder) under another
// name: the image to decode and the options it is decoded with.
package imaging

import android.content.Context
import android.graphics.ImageDecoder
import java.nio.ByteBuffer

class ImageSourceDecoder(val source: ImageSource, val options: Options) {
    /** The decode options read here: the context. */
    class Options(val context: Context)

    companion object {
        /** A platform decoder source over the bytes of [imageSource]. */
        @JvmStatic
        fun toDecoderSource(decoder: ImageSourceDecoder, imageSource: ImageSource): ImageDecoder.Source =
            ImageDecoder.createSource(ByteBuffer.wrap(imageSource.source().readByteArray()))
    }
}
