// Stand-in for Play measurement's event logger (minified parcel.creators3.N0): y1 hands the event to the
// app's local analytics log (EventLogger); nothing is sent.
package parcel.creators3

import android.os.Bundle

open class N0_2(@JvmField val events: EventLogger = EventLogger()) {
    fun y1(origin: String, params: Bundle, name: String) {
        events.logInternal(origin, name, params, true, true, System.currentTimeMillis())
    }
}
