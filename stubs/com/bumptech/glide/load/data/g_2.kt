// Stand-in for the minified name g of Glide's InputStreamRewinder: keeps the stream marked at its
// start so that readers can rewind it.
package com.bumptech.glide.load.data

import bitmap.MarkableBufferedStream
import java.io.InputStream

class g_2(stream: InputStream) {
    @JvmField
    val e: MarkableBufferedStream = MarkableBufferedStream(stream)

    init {
        e.mark(MARK_READ_LIMIT)
    }

    companion object {
        private const val MARK_READ_LIMIT = 5 * 1024 * 1024
    }
}
