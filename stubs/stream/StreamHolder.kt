// Stand-in for an outside stream holder under a minified name (stream.StreamHolder): stops the
// load it streams.
package stream

fun interface StreamHolder {
    fun stopLoading()
}
