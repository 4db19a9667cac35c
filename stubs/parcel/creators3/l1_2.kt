// Stand-in for Play measurement's engagement-timer task (minified parcel.creators3.l1): runs [action]
// when its delay is over.
package parcel.creators3

import android.os.Looper

class l1_2(looper: Looper, private val action: Runnable) : o_2(looper) {
    override fun run() = action.run()
}
