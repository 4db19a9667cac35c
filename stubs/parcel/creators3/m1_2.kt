// Stand-in for Play measurement's engagement recorder host (minified parcel.creators3.m1): [e] is the
// measurement core; o1 checks the call runs on its worker thread, m1 that the core is collecting.
package parcel.creators3

import android.os.Looper

open class m1_2(@JvmField val e: l0_2, private val workerLooper: Looper) {
    /** Throws when called off the worker thread. */
    fun o1() {
        check(Looper.myLooper() == workerLooper) { "Called on the wrong thread" }
    }

    /** Throws when the core has stopped collecting. */
    fun m1() {
        check(e.a()) { "Measurement is not collecting" }
    }
}
