package app.task

/** A task posted to a handler that runs only once [enabled]. */
class HandlerTask(private val work: Runnable) : Runnable {
    @Volatile
    @JvmField
    var enabled: Boolean = false

    override fun run() {
        if (enabled) work.run()
    }
}
