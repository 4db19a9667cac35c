// Stand-in for Glide's DefaultImageHeaderParser.Reader.EndOfFileException under a minified name.
package imageheader

import java.io.IOException

class EndOfReaderException : IOException("Unexpectedly reached end of a file")
