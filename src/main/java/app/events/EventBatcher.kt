package app.events

/**
 * The batch of events waiting to be sent, shared by every sender: a failed batch goes back to the
 * front of it for another try, unless its failure code is one to drop ([ignored]) or not one to
 * retry ([allowed]); [count] counts retries in a row, and after five the pending events are dropped.
 */
object EventBatcher {
    /** Failure codes whose events are dropped, never retried. */
    @JvmStatic
    val ignored: MutableSet<Int> = HashSet()

    /** Failure codes whose events are put back for another try. */
    @JvmStatic
    val allowed: MutableSet<Int> = HashSet()

    private val pending: MutableList<Any?> = ArrayList()

    /** Consecutive retries since the batch last went through or was dropped. */
    @JvmStatic
    var count: Int = 0

    /** The events waiting to be sent, oldest first. */
    @JvmStatic
    fun batch(): MutableList<Any?> = pending
}
