/*
 * Supplies two shared CategoryListener callbacks that ignore their argument; both kinds run empty
 * branches, so invoking either has no effect.
 */
package app.noop

import app.request.CategoryListener

class NoOpSingleHandler private constructor(private val kind: Int) : (CategoryListener) -> Unit {
    override fun invoke(listener: CategoryListener) {
        when (kind) {
            0 -> {
            }
            else -> {
            }
        }
    }

    companion object {
        val noOpHandler = NoOpSingleHandler(0)
        val noOpIndexHandler = NoOpSingleHandler(1)
    }
}
