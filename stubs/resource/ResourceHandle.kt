// Stand-in for Glide's Resource under a minified name, without its type parameter: a decoded
// value with a size that can be given back when no longer used.
package resource

interface ResourceHandle {
    fun get(): Any

    /** Size in bytes. */
    fun getSize(): Int

    fun recycle()
}
