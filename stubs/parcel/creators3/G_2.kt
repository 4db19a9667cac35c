// Stand-in for Play measurement's flag table (minified parcel.creators3.G): q0 is the engagement interval
// flag (ms).
package parcel.creators3

object G_2 {
    @JvmField
    val q0: Flag<Long> = Flag("measurement.upload.engagement_interval", 3600000L)

    /** A named setting with its default; a(override) gives the override when one is set. */
    class Flag<T>(@JvmField val name: String, @JvmField val defaultValue: T) {
        fun a(override: T?): T = override ?: defaultValue
    }
}
