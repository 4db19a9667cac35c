// Stand-in for a sign-in SDK's install referrer callback under a minified name.
package referrer

fun interface ReferrerCallback {
    fun onReferrerRead(referrer: String?)
}
