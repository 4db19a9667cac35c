// Stand-in for kotlinx.coroutines' CoroutineScope, Job and CoroutineScope.launch under minified
// names (TaskScope, TaskHandle, launchTask): hands on to them.
package tasks

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

typealias TaskScope = CoroutineScope

typealias TaskHandle = Job

fun CoroutineScope.launchTask(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
): Job = launch(context, start, block)
