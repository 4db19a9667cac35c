// Stand-in for the minified Okio Sink: the served okio.Sink.
package ph

typealias E_2 = okio.Sink
