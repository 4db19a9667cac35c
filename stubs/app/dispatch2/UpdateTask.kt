// Stand-in for an outside deferred update under a minified name (app.dispatch2.UpdateTask): work
// that TaskRunnable kind 2 runs.
package app.dispatch2

fun interface UpdateTask {
    fun execute()
}
