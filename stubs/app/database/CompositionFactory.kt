// Stand-in for Lottie's LottieCompositionFactory under a minified name: parses an animation from a
// JSON stream or a zip stream through the real factory's synchronous calls.
package app.database

import android.content.Context
import com.airbnb.lottie.LottieCompositionFactory
import java.io.InputStream
import java.util.zip.ZipInputStream

object CompositionFactory {
    /** Parses a JSON animation; [cacheKey] keeps the result in Lottie's composition cache. */
    @JvmStatic
    fun fromStream(stream: InputStream, cacheKey: String?): CompositionResult =
        LottieCompositionFactory.fromJsonInputStreamSync(stream, cacheKey)

    /** Parses a zipped animation with its images; [cacheKey] keeps the result in Lottie's cache. */
    @JvmStatic
    fun fromZip(context: Context, stream: ZipInputStream, cacheKey: String?): CompositionResult =
        LottieCompositionFactory.fromZipStreamSync(context, stream, cacheKey)
}
