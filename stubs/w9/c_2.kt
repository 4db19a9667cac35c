// Stand-in for a minified pooled holder of Glide's request internals: two references [b] and [c]
// cleared before the holder goes back to its pool.
package w9

class c_2 {
    @JvmField var b: Any? = null
    @JvmField var c: Any? = null
}
