// Stand-in for the renamed Media3 DefaultAllocator (final, so held here): trims on reset and hands out
// allocations of the default segment size, as DefaultLoadControl's own allocator does.
package allocation

import androidx.media3.common.C
import androidx.media3.exoplayer.upstream.DefaultAllocator

class BufferAllocator {
    @JvmField
    val allocator: DefaultAllocator = DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE)
}
