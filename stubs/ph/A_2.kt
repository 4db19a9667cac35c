// Stand-in for the minified Okio buffered source factory: a served okio.BufferedSource over a source,
// made by Okio itself. It stays because its caller is an extension also named buffer, which would
// call itself in place of Okio's.
package ph

import okio.BufferedSource
import okio.Source
import okio.buffer

/** A source that reads [source] ahead into memory as Okio does. */
fun A_2(source: Source): BufferedSource = source.buffer()
