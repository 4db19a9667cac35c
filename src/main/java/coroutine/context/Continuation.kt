/*
 * A callback with a coroutine context, resumed with a Result holding a value or a failure.
 */
package coroutine.context

import kotlin.coroutines.CoroutineContext

public interface Continuation<in T> {
    public val context: CoroutineContext

    public fun resumeWith(result: Result<T>)
}
