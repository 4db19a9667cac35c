// Stand-in for the minified Okio buffered source: the served okio.BufferedSource, made by Okio itself.
package ph

import okio.Source
import okio.buffer

typealias A_2 = okio.BufferedSource

/** A source that reads [source] ahead into memory as Okio does. */
fun A_2(source: Source): A_2 = source.buffer()
