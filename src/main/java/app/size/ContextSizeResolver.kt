/*
 * Gives a square size from the device display, using the larger of its pixel width and height as
 * an exact size for both sides. Equality and hash follow the wrapped Context, so resolvers built
 * on the same Context compare equal.
 */
package app.size

import android.content.Context
import android.util.DisplayMetrics
import kotlin.math.max

internal class ContextSizeResolver(
    private val context: Context
) : SizeResolver {

    override suspend fun size(): Size2 {
        val displayMetrics = context.resources.displayMetrics
        // Taking the larger side keeps the result the same in portrait and landscape; for example,
        // 1080 by 2340 gives 2340 for both width and height.
        val maxDisplayDimen = max(
            displayMetrics.widthPixels,
            displayMetrics.heightPixels
        )
        val maxDisplayDimenSpec = ExactSize(maxDisplayDimen)
        return Size2(maxDisplayDimenSpec, maxDisplayDimenSpec)
    }

    override fun equals(other: Any?): Boolean {
        return this === other ||
                other is ContextSizeResolver && context == other.context
    }

    override fun hashCode(): Int {
        return context.hashCode()
    }
}
