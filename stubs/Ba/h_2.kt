// Stand-in for the minified server protocol of the Facebook SDK: the host that serves dialogs, on
// the SDK's domain.
package Ba

object h_2 {
    /** The Facebook domain the SDK talks to. */
    @JvmField var facebookDomain: String = "facebook.com"

    /** The dialog host: the mobile site of [facebookDomain]. */
    @JvmStatic
    fun d(): String = "m.$facebookDomain"
}
