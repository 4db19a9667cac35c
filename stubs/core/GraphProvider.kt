// Stand-in for the consent SDK's minified factory of the form graph: kind 6 builds a form loader for
// the form its fifth dependency holds; kind 7 (the web view loader) resolves to the loader its fifth
// dependency is bound to.
package core

import app.tasks3.ConsentForm
import app.tasks3.FormLoader
import factories.InstanceFactory
import provide.InstanceSource

class GraphProvider(
    private val first: Any,
    private val second: Any,
    private val third: Any,
    private val fourth: Any,
    private val fifth: Any,
    private val sixth: Any,
    private val kind: Int
) : InstanceSource {
    override fun get(): Any = when (kind) {
        6 -> FormLoader((fifth as InstanceFactory).create() as ConsentForm?)
        7 -> (fifth as InstanceSource).get()
        else -> throw IllegalStateException("Unknown graph kind $kind")
    }
}
