// Stand-in for Glide's DefaultImageHeaderParser.Reader (package-private there) under a minified name.
package imageheader

interface HeaderReader {
    fun readUnsignedShort(): Int

    fun readUnsignedByte(): Short

    fun read(buffer: ByteArray, length: Int): Int

    fun skip(n: Long): Long
}
