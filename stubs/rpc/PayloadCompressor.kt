// Stand-in for gRPC's Compressor under a minified name: names its message encoding and wraps a stream
// with it.
package rpc

import java.io.OutputStream

interface PayloadCompressor {
    val messageEncoding: String

    fun compress(out: OutputStream): OutputStream
}
