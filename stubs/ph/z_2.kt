// Stand-in for the minified Okio buffered sink: the served okio.BufferedSink, made by Okio itself.
package ph

import okio.Sink
import okio.buffer

typealias z_2 = okio.BufferedSink

/** A sink that buffers writes to [sink] in memory and passes them on as Okio does. */
fun z_2(sink: Sink): z_2 = sink.buffer()
