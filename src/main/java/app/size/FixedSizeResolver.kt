/*
 * Returns the same Size2 it was built with on every call, and compares equal to any other instance
 * that holds an equal size.
 */
package app.size

internal class FixedSizeResolver(
    private val size: Size2
) : SizeResolver {

    override suspend fun size() = size

    override fun equals(other: Any?): Boolean {
        return this === other ||
                other is FixedSizeResolver && size == other.size
    }

    override fun hashCode(): Int {
        return size.hashCode()
    }
}
