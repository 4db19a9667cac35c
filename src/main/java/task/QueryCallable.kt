package task

/** A query run on demand that returns its rows' result. */
typealias QueryCallable = java.util.concurrent.Callable<Any?>
