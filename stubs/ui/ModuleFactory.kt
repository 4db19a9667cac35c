// Stand-in for a minified module factory: the module's binding of one kind that needs nothing else.
package ui

import appgraph.GraphModule
import inject.ValueProvider

class ModuleFactory(private val kind: Int, @JvmField val module: GraphModule) : ValueProvider {
    override fun get(): Any = module.create(kind, emptyList())
}
