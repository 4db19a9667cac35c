// Stand-in for gRPC's StreamTracer under a minified name: told of each outbound message and its sizes.
package transport

interface StreamTracer {
    fun onMessage(seqNo: Int)

    fun onMessageSent(seqNo: Int, wireSize: Long, uncompressedSize: Long)

    fun onWireSize(bytes: Long)

    fun onUncompressedSize(bytes: Long)
}
