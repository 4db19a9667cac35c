// Stand-in for Play billing's minified table of fixed billing results (not served here).
package billing

import com.android.billingclient.api.BillingResult

object BillingResults {
    /** The billing service did not answer in time (response code -3). */
    @JvmField
    val SERVICE_TIMEOUT = BillingResult(-3, "Timeout communicating with service.")
}
