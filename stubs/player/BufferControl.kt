// Stand-in for the renamed Media3 DefaultLoadControl: the load control with the given buffer durations
// (ms) over [allocator]; requireAtLeast is its argument check of one duration against another.
package player

import allocation.BufferAllocator
import androidx.media3.common.C
import androidx.media3.exoplayer.DefaultLoadControl

class BufferControl(
    allocator: BufferAllocator,
    minBufferMs: Int,
    maxBufferMs: Int,
    bufferForPlaybackMs: Int,
    bufferForPlaybackAfterRebufferMs: Int,
) : DefaultLoadControl(
    allocator.allocator,
    minBufferMs,
    maxBufferMs,
    bufferForPlaybackMs,
    bufferForPlaybackAfterRebufferMs,
    C.LENGTH_UNSET,
    false,
    0,
    false,
) {
    companion object {
        /** Throws IllegalArgumentException "[name] cannot be less than [otherName]" when [value] < [other]. */
        @JvmStatic
        fun requireAtLeast(value: Int, other: Int, name: String, otherName: String) {
            require(value >= other) { "$name cannot be less than $otherName" }
        }
    }
}
