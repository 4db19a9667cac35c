// Stand-in for dagger's DelegateFactory under a minified name: a provider whose delegate is set
// after it is built, so that a graph can refer to itself.
package callbacks

import provide.InstanceSource

class DelegateProvider(private val kind: Int, private val flag: Boolean) : InstanceSource {
    @JvmField
    var delegate: InstanceSource? = null

    override fun get(): Any = (delegate ?: throw IllegalStateException("Delegate is not set")).get()
}
