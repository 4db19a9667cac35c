// Stand-in for the minified hint flow of Paging's hint handler (HintHandler.HintFlow): the last
// viewport hint [b] sent for one load direction.
package G1

import Rg.P_2

class x_2 {
    @JvmField var hint: P_2? = null

    /** The last hint; reading it before one was sent fails. */
    val b: P_2
        get() = hint ?: throw IllegalStateException("no hint sent yet")
}
