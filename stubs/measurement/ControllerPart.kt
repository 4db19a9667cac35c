// Stand-in for Play measurement's minified part of the upload controller: counts itself in when
// initialized.
package measurement

open class ControllerPart(@JvmField val controller: UploadController, private val kind: Int) : MeasurementHost.Part() {
    @JvmField val host: Any = controller.host

    fun initialize() {
        if (initialized) throw IllegalStateException("Can't initialize twice")
        initialized = true
        controller.initializedCount++
    }

    override fun checkOnWorkerThread() = controller.worker().checkOnWorkerThread()
}
