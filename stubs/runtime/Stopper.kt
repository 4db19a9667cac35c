// Stand-in for the minified name under which WorkManager's worker runner reaches
// androidx.work.ListenableWorker: the worker a stop reason is handed to (ListenableWorker.stop).
package runtime

typealias Stopper = androidx.work.ListenableWorker
