// Stand-in for a minified factory of the graph's use case, bound to the joined repository (a binding
// that hands on its dependency).
package usecase

import inject.ValueProvider

class UseCaseFactory(private val kind: Int, private val composite: ValueProvider) : ValueProvider {
    override fun get(): Any = composite.get()
}
