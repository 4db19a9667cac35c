// Stand-in for the minified Facebook SDK settings as dialog URLs read them: the Graph API version
// that prefixes a dialog path.
package ha

object t_2 {
    /** The Graph API version the SDK was built for; apps may set another. */
    @JvmField var graphApiVersion: String = "v16.0"

    @JvmStatic
    fun d(): String = graphApiVersion
}
