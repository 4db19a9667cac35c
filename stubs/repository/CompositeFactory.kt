// Stand-in for a minified factory of the graph's binding that joins the repository and the network.
package repository

import inject.ValueProvider
import ui.ModuleFactory

class CompositeFactory(
    private val repository: ValueProvider,
    private val network: ValueProvider,
    private val moduleFactory: ModuleFactory,
    private val kind: Int
) : ValueProvider {
    override fun get(): Any = moduleFactory.module.create(kind, listOf(repository.get(), network.get()))
}
