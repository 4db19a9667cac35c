// Stand-in for a minified factory of the graph's repository binding, built over its storage.
package repository

import inject.ValueProvider
import ui.ModuleFactory

class RepositoryFactory(private val kind: Int, private val moduleFactory: ModuleFactory, private val storage: ValueProvider) :
    ValueProvider {
    override fun get(): Any = moduleFactory.module.create(kind, listOf(moduleFactory.get(), storage.get()))
}
