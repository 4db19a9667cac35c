// Stand-in for Play measurement's minified upload state: the first run time, kept in preferences.
package measurement

class ControllerState(controller: UploadController) : ControllerPart(controller, 2) {
    @JvmField val firstRunTime = LongPref("first_run_time")

    inner class LongPref(private val key: String) {
        private val prefs = controller.host.prefs.store

        fun get(): Long = prefs.getLong(key, 0L)

        fun set(value: Long) {
            prefs.edit().putLong(key, value).apply()
        }
    }
}
