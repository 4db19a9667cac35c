// Stand-in for Play measurement's service core (minified parcel.creators3.l0): its collection switch (a),
// logger (M), session (L), clock (U), config (H), consent state (V) and event logger (W); d, e and f
// check that a component exists before it is used. Everything stays on the device.
package parcel.creators3

import android.os.Bundle
import android.util.Log

open class l0_2 {
    /** Whether collection is on. */
    @JvmField
    var collectionEnabled: Boolean = true

    /** True when collection is on. */
    fun a(): Boolean = collectionEnabled

    @JvmField
    val M: Logger = Logger()

    @JvmField
    val L: Session = Session()

    /** The clock the session times are read from. */
    @JvmField
    val U: Clock = Clock()

    @JvmField
    val H: Config = Config()

    @JvmField
    val V: Consent = Consent()

    @JvmField
    val W: N0_2 = N0_2()

    /** The measurement log; V writes at verbose level. */
    class Logger {
        @JvmField
        val V: Writer = Writer(Log.VERBOSE)

        class Writer(private val priority: Int) {
            /** Logs [message] with [value] appended. */
            fun f(value: Long, message: String) {
                Log.println(priority, TAG, "$message: $value")
            }
        }
    }

    /** The current session; Y keeps the time of its last activity. */
    class Session {
        @JvmField
        val Y: Timer = Timer()

        class Timer {
            @JvmField
            var lastActivityMs: Long = 0L

            fun g(timeMs: Long) {
                lastActivityMs = timeMs
            }
        }
    }

    class Clock {
        fun currentTimeMillis(): Long = System.currentTimeMillis()
    }

    /** Settings of the measurement; C1 tells whether ad personalization is switched off. */
    class Config {
        @JvmField
        var adPersonalizationDisabled: Boolean = false

        fun C1(): Boolean = adPersonalizationDisabled
    }

    /** The stored consent; u1 gives the consent parameters that go with each event. */
    class Consent {
        /** "_npa" is 1 when personalized ads are not allowed. */
        fun u1(personalizationAllowed: Boolean): Bundle =
            Bundle().apply { putLong("_npa", if (personalizationAllowed) 0L else 1L) }
    }

    companion object {
        const val TAG = "FA"

        @JvmStatic
        fun d(component: Any?) = requireComponent(component)

        @JvmStatic
        fun e(component: Any?) = requireComponent(component)

        @JvmStatic
        fun f(component: Any?) = requireComponent(component)

        private fun requireComponent(component: Any?) {
            if (component == null) throw IllegalStateException("Component not created")
        }
    }
}
