// Stand-in for Glide's RecyclableBufferedInputStream under a minified name: a buffered stream
// whose mark limit and buffer its readers reach.
package bitmap

import java.io.BufferedInputStream
import java.io.InputStream

class MarkableBufferedStream @JvmOverloads constructor(input: InputStream, size: Int = 65536) :
    BufferedInputStream(input, size) {

    /** Bytes that may be read after mark() before the mark is dropped. */
    var markLimit: Int
        get() = marklimit
        set(value) {
            marklimit = value
        }

    /** The internal buffer. */
    val buffer: ByteArray
        get() = buf
}
