package billing

import android.app.Activity
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's access to the store. Play billing is not served to this build, so there is no billing
 * service: every purchase flow answers BILLING_UNAVAILABLE (3) and nothing is ever bought.
 */
object BillingManager {
    const val BILLING_UNAVAILABLE = 3

    val billingClientWrapper = ClientListeners()

    /** Starts the purchase flow of [product] over [activity]; the result says whether it started. */
    fun launchBillingFlow(activity: Activity, product: BillingProduct): BillingResult {
        val result = BillingResult(BILLING_UNAVAILABLE, "Billing is not available: ${product.productId} cannot be bought")
        billingClientWrapper.dispatch(result, null)
        return result
    }

    /** The listeners told of every purchase flow's outcome. */
    class ClientListeners {
        private val listeners = CopyOnWriteArrayList<PurchasesUpdatedListener>()

        fun addPurchasesUpdatedListener(listener: PurchasesUpdatedListener) {
            listeners.addIfAbsent(listener)
        }

        fun removePurchasesUpdatedListener(listener: PurchasesUpdatedListener) {
            listeners.remove(listener)
        }

        internal fun dispatch(result: BillingResult, purchases: List<Purchase>?) {
            listeners.forEach { it.onPurchasesUpdated(result, purchases) }
        }
    }
}
