/*
 * Matches a fold operation over a context. Each call stores the element at index.count and then
 * increments that count, so the array fills in call order.
 */
package coroutine.context

import kotlin.coroutines.CoroutineContext
import refs.LifecycleHolder

internal class ElementCollector(
    private val elements: Array<CoroutineContext>,
    private val index: LifecycleHolder
) : (Unit, CoroutineContext.Element) -> Unit {

    override fun invoke(unused: Unit, element: CoroutineContext.Element) {
        elements[index.count++] = element
    }

}
