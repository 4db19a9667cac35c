// Stand-in for Play measurement's minified flags: each flag's default value, read through get().
package measurement

object Flags {
    class Flag(@JvmField val name: String, private val defaultValue: Any) {
        /** The flag's value; [override] replaces the default when it is given. */
        fun get(override: Any?): Any = override ?: defaultValue
    }

    @JvmField val SGTM_ENABLED = Flag("measurement.sgtm.service", false)
    @JvmField val UPLOAD_LATENCY = Flag("measurement.sgtm.batch.upload_latency", 60_000L)
    @JvmField val TRIGGER_URI_MAX_AGE = Flag("measurement.trigger_uri.max_age", 86_400_000L)
    @JvmField val UPLOAD_INTERVAL = Flag("measurement.upload.interval", 3_600_000L)
}
