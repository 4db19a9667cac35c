// Stand-in for the consent SDK's minified provider of the activity context: the instance its
// factory holds.
package providers

import factories.InstanceFactory
import provide.InstanceSource

class KindedProvider(private val kind: Int, private val factory: InstanceFactory) : InstanceSource {
    override fun get(): Any = factory.create() ?: throw IllegalStateException("No instance (kind $kind)")
}
