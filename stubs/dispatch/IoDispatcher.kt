// Stand-in for kotlinx.coroutines' Dispatchers.IO under a minified name (its INSTANCE): the
// dispatcher for blocking file and network work.
package dispatch

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object IoDispatcher {
    @JvmField
    val INSTANCE: CoroutineDispatcher = Dispatchers.IO
}
