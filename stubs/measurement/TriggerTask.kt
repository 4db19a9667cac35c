// Stand-in for Play measurement's minified trigger registration: kind 3 registers the app's
// pending trigger; there is no ads service here, so it is only logged.
package measurement

class TriggerTask(private val triggers: MeasurementHost.Triggers, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 3) {
            triggers.pendingJob = null
            triggers.host.log.verbose.log("Trigger registration: no measurement service")
        }
    }
}
