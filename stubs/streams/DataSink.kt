// Stand-in for okio's Sink (the real interface) under a minified name.
package streams

typealias DataSink = okio.Sink
