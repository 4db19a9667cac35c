// Stand-in for Glide's FactoryPools.Factory under a minified name.
package pooling

fun interface InstanceFactory {
    fun create(): Any
}
