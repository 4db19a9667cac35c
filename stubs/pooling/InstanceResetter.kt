// Stand-in for Glide's FactoryPools.Resetter under a minified name.
package pooling

fun interface InstanceResetter {
    fun reset(item: Any?)
}
