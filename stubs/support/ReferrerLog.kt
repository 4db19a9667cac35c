// Stand-in for a sign-in SDK's install referrer fetcher under a minified name: its log tag.
package support

object ReferrerLog {
    @JvmField
    val TAG: String = "InstallReferrerUtil"
}
