// Stand-in for gRPC's message framer (io.grpc.internal.Framer) under a minified name: takes the
// request's messages, with a compressor, and flushes and closes like a stream.
package transport

import messages.MessageStream
import rpc.PayloadCompressor

interface FrameSink {
    /** Asks for [numMessages] more messages from the peer. */
    fun request(numMessages: Int)

    fun withHeaders(headers: PayloadCompressor?): FrameSink

    fun writeMessage(message: MessageStream)

    fun flush()

    fun close()

    fun isClosed(): Boolean
}
