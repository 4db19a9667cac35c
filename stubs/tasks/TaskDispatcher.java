// Stand-in for the coroutine dispatcher of WorkManager's task executor under a renamed name;
// hands on to kotlinx.coroutines.CoroutineDispatcher.
package tasks;

import kotlinx.coroutines.CoroutineDispatcher;

public abstract class TaskDispatcher extends CoroutineDispatcher {
}
