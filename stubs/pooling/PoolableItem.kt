// Stand-in for Glide's FactoryPools.Poolable under a minified name, with its state verifier.
package pooling

interface PoolableItem {
    fun getStateVerifier(): StateVerifier

    /** Whether the item is back in its pool; using a released item is an error. */
    class StateVerifier {
        @Volatile
        @JvmField
        var released = false

        fun throwIfReleased() {
            if (released) throw IllegalStateException("Already released")
        }
    }
}
