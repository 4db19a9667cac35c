// Stand-in for the minified Okio buffered sink factory: a served okio.BufferedSink over a sink, made
// by Okio itself. It stays because its caller is an extension also named buffer, which would call
// itself in place of Okio's.
package ph

import okio.BufferedSink
import okio.Sink
import okio.buffer

/** A sink that buffers writes to [sink] in memory and passes them on as Okio does. */
fun z_2(sink: Sink): BufferedSink = sink.buffer()
