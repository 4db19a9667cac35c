/*
 * Configures an ImageDecoder once the image header is known, following the request held by
 * requestHolder. It stores the decoder in decoderHolder and records in result whether the image is
 * being scaled down. It then sets target size, allocator, memory policy, optional color space and
 * premultiplication from the request, before DecodeApplier.configure receives the decoder.
 */
package image.decode

import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.os.Build
import decoding.DecodeApplier
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import scaling.ScaleCalculator
import app.size.Size2
import util.toPx

internal class HeaderDecodedListener(
    private val decoderHolder: Ref.ObjectRef<ImageDecoder?>,
    private val requestHolder: RequestHolder,
    private val result: Ref.BooleanRef,
) : ImageDecoder.OnHeaderDecodedListener {

    override fun onHeaderDecoded(decoder: ImageDecoder, info: ImageDecoder.ImageInfo, source: ImageDecoder.Source) { // Hand the decoder back to the caller.
        decoderHolder.element = decoder
        // Update the decoder based on the requests parameters.
        val srcWidth = info.size.width
        val srcHeight = info.size.height
        val request = requestHolder.request
        // The original size keeps the source dimensions.
        val dstWidth = if (request.size == Size2.ORIGINAL) srcWidth else toPx(request.size.width, request.scale)
        val dstHeight = if (request.size == Size2.ORIGINAL) srcHeight else toPx(request.size.height, request.scale)
        // Resizing is skipped when either source dimension is not positive or the source already
        // matches the target, and in that case result is left unchanged.
        if (srcWidth > 0 &&
            srcHeight > 0 &&
            !(
                srcWidth == dstWidth &&
                srcHeight == dstHeight
                )
        ) {
            val dstScale = ScaleCalculator.computeScale(srcWidth, srcHeight, dstWidth, dstHeight, request.scale)
            val scale = dstScale
            // result is true only when the image is downsampled; for example, a 4000x3000 source
            // at scale 0.25 targets 1000x750. When the scale is 1 or more and allowInexact is set,
            // the decoder keeps its natural size.
            result.element = scale < 1.0
            if (scale < 1.0 || !request.allowInexact) {
                decoder.setTargetSize((srcWidth * scale).roundToInt(), (scale * srcHeight).roundToInt())
            }
        }
        // Set the allocator.
        decoder.setAllocator(
            if (Build.VERSION.SDK_INT >= 26 && request.config == Bitmap.Config.HARDWARE) {
                ImageDecoder.ALLOCATOR_HARDWARE
            } else ImageDecoder.ALLOCATOR_SOFTWARE,
        )
        // Set the memory policy.
        decoder.setMemorySizePolicy(
            if (request.lowMemory) {
                ImageDecoder.MEMORY_POLICY_LOW_RAM
            } else ImageDecoder.MEMORY_POLICY_DEFAULT,
        )
        // Set the optional color space.
        val colorSpace = request.colorSpace
        if (colorSpace != null) {
            decoder.setTargetColorSpace(colorSpace)
        }
        // Set if the output bitmap should be premultiplied.
        decoder.isUnpremultipliedRequired = !request.premultiplied
        // Enable animation transformations if they exist.
        request.tracker.trace("coil#animated_transformation")
        DecodeApplier.configure(decoder)
    }
}
