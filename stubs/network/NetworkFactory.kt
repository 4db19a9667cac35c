// Stand-in for a minified factory of the graph's network binding (kind 11).
package network

import inject.ValueProvider
import ui.ModuleFactory

class NetworkFactory(private val moduleFactory: ModuleFactory) : ValueProvider {
    override fun get(): Any = moduleFactory.module.create(11, listOf(moduleFactory.get()))
}
