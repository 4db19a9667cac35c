// Stand-in for Play billing's minified pending request: the connection it runs on and the listener
// its result goes to. The billing service is never reached here, so results say unpaid.
package billing

import com.android.billingclient.api.BillingResult

class BillingRequest(@JvmField val connection: Connection, private val listener: (BillingResult) -> Unit) {
    fun deliver(result: BillingResult) = listener(result)

    /** The client's link to the billing service: 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    class Connection {
        @Volatile
        @JvmField
        var state = 0

        @JvmField
        val failures = ArrayList<String>()

        fun setState(newState: Int) {
            state = newState
        }

        /** Records a failed call: which reason, which operation and the result given. */
        fun logFailure(reason: Int, operation: Int, result: BillingResult) {
            failures.add("reason=$reason operation=$operation code=${result.responseCode}")
        }
    }
}
