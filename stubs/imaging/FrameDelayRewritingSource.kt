// Stand-in for an image loader's GIF frame delay fix (Coil's FrameDelayRewritingSource) under another
// name: frame delays under 2 hundredths of a second in GIF graphic control extensions become 10, as
// browsers show them.
package imaging

import okio.Buffer
import okio.BufferedSource
import okio.Source
import okio.Timeout

class FrameDelayRewritingSource(private val delegate: BufferedSource) : Source {
    private val output = Buffer()
    private var done = false

    private fun fill() {
        if (done) return
        val input = Buffer()
        delegate.readAll(input)
        val bytes = input.readByteArray()
        var index = 0
        while (index + 7 < bytes.size) {
            if (bytes[index] == 0x21.toByte() && bytes[index + 1] == 0xF9.toByte() && bytes[index + 2] == 0x04.toByte()) {
                val delay = (bytes[index + 4].toInt() and 0xff) or ((bytes[index + 5].toInt() and 0xff) shl 8)
                if (delay < MINIMUM_FRAME_DELAY) {
                    bytes[index + 4] = DEFAULT_FRAME_DELAY.toByte()
                    bytes[index + 5] = 0
                }
                index += 8
            } else {
                index++
            }
        }
        output.write(bytes)
        done = true
    }

    override fun read(sink: Buffer, byteCount: Long): Long {
        fill()
        return output.read(sink, byteCount)
    }

    override fun timeout(): Timeout = delegate.timeout()

    override fun close() = delegate.close()

    companion object {
        private const val MINIMUM_FRAME_DELAY = 2
        private const val DEFAULT_FRAME_DELAY = 10
    }
}
