// Stand-in for gRPC's AbstractClientStream under a minified name: a client call's stream, which
// writes its messages through its [framer].
package transport

abstract class BaseStream {
    abstract val framer: FrameSink
}
