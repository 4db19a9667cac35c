// Stand-in for a gRPC transport's client stream under a minified name: [state] writes a GET request,
// its headers and its one message, to the connection.
package netstream

import rpc.RequestHeaders
import transport.BaseStream
import transport.FrameSink

class UploadStream(override val framer: FrameSink, @JvmField val state: Sink) : BaseStream() {
    /** The connection side of the stream. */
    interface Sink {
        fun writeGetRequest(headers: RequestHeaders, payload: ByteArray?)
    }
}
