// Stand-in for the minified name A3.a of a billing connector library's billing response: the
// response code of Play billing (3 is BILLING_UNAVAILABLE) and its debug message.
package A3

class a_2(@JvmField val responseCode: Int, @JvmField val debugMessage: String) {
    companion object {
        const val BILLING_UNAVAILABLE = 3
    }
}
