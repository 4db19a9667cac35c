// Stand-in for okio's output stream onto a Buffer (Buffer.outputStream()) under a renamed name;
// kind 2 is that stream, the only kind the callers make. It hands on to the served okio Buffer.
package streams

import java.io.OutputStream
import okio.Buffer

class BufferSinkStream(kind: Int, private val buffer: Buffer) : OutputStream() {
    init {
        require(kind == 2) { "Unsupported stream kind $kind" }
    }

    override fun write(b: Int) {
        buffer.writeByte(b)
    }

    override fun write(data: ByteArray, offset: Int, byteCount: Int) {
        buffer.write(data, offset, byteCount)
    }

    override fun toString(): String = "$buffer.outputStream()"
}
