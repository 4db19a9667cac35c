// Stand-in for an outside dispatcher under a minified name (app.dispatch2.Dispatcher): says
// whether it is running; TaskRunnable kind 1 marks it stopped.
package app.dispatch2

class Dispatcher {
    @Volatile
    var isRunning: Boolean = false
        private set

    fun setRunning(running: Boolean) {
        isRunning = running
    }
}
