// Stand-in for an image loader's last step in configuring a platform ImageDecoder.
package decoding

import android.graphics.ImageDecoder

object DecodeApplier {
    /**
     * Squares the settings chosen for [decoder]: hardware bitmaps are always premultiplied, so a
     * decode that must stay unpremultiplied falls back to the software allocator.
     */
    @JvmStatic
    fun configure(decoder: ImageDecoder) {
        if (decoder.isUnpremultipliedRequired && decoder.allocator == ImageDecoder.ALLOCATOR_HARDWARE) {
            decoder.allocator = ImageDecoder.ALLOCATOR_SOFTWARE
        }
    }
}
