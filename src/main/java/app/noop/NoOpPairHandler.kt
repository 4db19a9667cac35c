/*
 * Provides three shared two-argument callbacks that do nothing except check types. Each casts its
 * first argument to CategoryListener and its second to Boolean, TaskCallback or ItemCallback by
 * kind, so a mismatched argument throws ClassCastException.
 */
package app.noop

import app.request.CategoryListener
import results.ItemCallback
import results.TaskCallback

/**
 * The private constructor limits instances to the three in the companion.
 */
class NoOpPairHandler private constructor(private val kind: Int) : (Any, Any) -> Unit {
    override fun invoke(first: Any, second: Any) {
        when (kind) {
            0 -> {
                first as CategoryListener
                second as Boolean
            }

            1 -> {
                first as CategoryListener
                second as TaskCallback
            }

            else -> {
                // Reached by kind 2 and by any kind other than 0 or 1.
                first as CategoryListener
                second as ItemCallback
            }
        }
    }

    companion object {
        val noOpFirstHandler = NoOpPairHandler(0)
        val noOpSecondHandler = NoOpPairHandler(1)
        val noOpThirdHandler = NoOpPairHandler(2)
    }
}
