// Stand-in for the minified Okio sink over an output stream: an okio.Sink that writes to a stream,
// checking its timeout before each chunk.
package ph

import java.io.OutputStream
import okio.Buffer
import okio.Sink
import okio.Timeout

/** A sink writing to [out]; [timeout] is checked before each chunk is written. */
fun b_2(out: OutputStream, timeout: Timeout): Sink = StreamSink(out, timeout)

private class StreamSink(private val out: OutputStream, private val timeout: Timeout) : Sink {
    override fun write(source: Buffer, byteCount: Long) {
        require(byteCount in 0..source.size) { "byteCount $byteCount out of 0..${source.size}" }
        val chunk = ByteArray(8192)
        var remaining = byteCount
        while (remaining > 0) {
            timeout.throwIfReached()
            val count = source.read(chunk, 0, minOf(remaining, chunk.size.toLong()).toInt())
            out.write(chunk, 0, count)
            remaining -= count
        }
    }

    override fun flush() = out.flush()

    override fun timeout(): Timeout = timeout

    override fun close() = out.close()

    override fun toString() = "sink($out)"
}
