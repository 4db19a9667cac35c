// Stand-in for a minified factory of the graph's storage binding.
package storage

import inject.ValueProvider
import ui.ModuleFactory

class StorageFactory(private val kind: Int, private val moduleFactory: ModuleFactory) : ValueProvider {
    override fun get(): Any = moduleFactory.module.create(kind, listOf(moduleFactory.get()))
}
