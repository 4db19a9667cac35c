/*
 * Serializes a coroutine context as its element array. On deserialization, readResolve replaces
 * this object with the elements joined by plus, starting from EmptyCoroutineContext, so the reader
 * gets a CoroutineContext rather than a SerializedContext.
 */
package coroutine.context

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

internal class SerializedContext(private val elements: Array<CoroutineContext>) : Serializable {

    companion object {
        private const val serialVersionUID: Long = 0
    }

    @Suppress("unused")
    private fun readResolve(): Any {
        var result: CoroutineContext = EmptyCoroutineContext
        for (anElement in elements) result = result + anElement
        return result
    }
}
