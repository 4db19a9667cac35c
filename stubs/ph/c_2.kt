// Stand-in for the minified Okio source over an input stream: an okio.Source that reads from a
// stream, checking its timeout before each read.
package ph

import java.io.InputStream
import okio.Buffer
import okio.Source
import okio.Timeout

/** A source reading from [input]; [timeout] is checked before each read. */
fun c_2(input: InputStream, timeout: Timeout): Source = StreamSource(input, timeout)

private class StreamSource(private val input: InputStream, private val timeout: Timeout) : Source {
    override fun read(sink: Buffer, byteCount: Long): Long {
        require(byteCount >= 0) { "byteCount < 0: $byteCount" }
        if (byteCount == 0L) return 0L
        timeout.throwIfReached()
        val chunk = ByteArray(minOf(byteCount, 8192L).toInt())
        val count = input.read(chunk)
        if (count == -1) return -1L
        sink.write(chunk, 0, count)
        return count.toLong()
    }

    override fun timeout(): Timeout = timeout

    override fun close() = input.close()

    override fun toString() = "source($input)"
}
