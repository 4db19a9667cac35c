// Stand-in for the minified name of WorkManager's androidx.work.impl.WorkerStoppedException: the
// cancellation that carries the reason a worker was stopped for.
package common

typealias StopException = androidx.work.impl.WorkerStoppedException
