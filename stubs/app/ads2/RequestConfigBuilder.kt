// Stand-in for the Play ads SDK's ad request builder internals under a minified name
// (app.ads2.RequestConfigBuilder): the values an ad request is built from, read by RequestConfig.
package app.ads2

import android.os.Bundle

class RequestConfigBuilder {
    @JvmField
    var adUnitId: String? = null

    @JvmField
    val keywords = ArrayList<String>()

    @JvmField
    val testDevices = HashSet<String>()

    /** The same set as [testDevices]. */
    @JvmField
    val testDeviceIds: HashSet<String> = testDevices

    /** Network extras keyed by adapter class name. */
    @JvmField
    val networkExtras = Bundle()

    /** The same bundle as [networkExtras]. */
    @JvmField
    val extras: Bundle = networkExtras

    @JvmField
    val targeting = HashMap<String, Any?>()

    @JvmField
    var contentUrl: String? = null

    @JvmField
    val neighboringContentUrls = ArrayList<String>()

    @JvmField
    var contentVertical: String? = null

    @JvmField
    var flags: Int = 0

    @JvmField
    val neverPoolSlots = HashSet<String>()

    @JvmField
    val customTargeting = Bundle()

    @JvmField
    val excludedIds = HashSet<String>()

    @JvmField
    var enabled: Boolean = false

    @JvmField
    var ratingLevel: Int = -1
}
