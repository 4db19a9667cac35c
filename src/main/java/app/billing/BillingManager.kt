package app.billing

import android.app.Application
import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord

/**
 * Keeps the store's products, purchases, subscriptions and purchase history. A load asked for
 * while not connected is marked pending and runs once the connection answers OK. Play billing is
 * not on this build: a connection answers BILLING_UNAVAILABLE (3), so nothing is ever owned.
 */
class BillingManager(@JvmField val products: List<String>) {
    @JvmField var isConnecting = false
    @JvmField var isConnected = false
    @JvmField var lastResponseCode = -1

    @JvmField var productsPending = false
    @JvmField var purchasesPending = false
    @JvmField var subscriptionsPending = false
    @JvmField var historyPending = false

    @JvmField val productDetails = HashMap<String, ProductDetails>()
    @JvmField val purchases = ArrayList<Purchase>()
    @JvmField val subscriptions = ArrayList<Purchase>()
    @JvmField val history = ArrayList<PurchaseHistoryRecord>()

    @JvmField val retryScheduler = Handler(Looper.getMainLooper())

    /** Connects to the billing service; here the service is unavailable and says so. */
    fun startConnection(application: Application) {
        isConnecting = false
        isConnected = false
        lastResponseCode = 3
    }

    /** Loads the details of [products]; the unavailable service offers none. */
    fun loadProductDetails(products: List<String>) {
        productsPending = !isConnected
        if (isConnected) productDetails.clear()
    }

    /** Loads the owned purchases; the unavailable service reports none. */
    fun loadPurchases() {
        purchasesPending = !isConnected
        if (isConnected) purchases.clear()
    }

    /** Loads the active subscriptions; the unavailable service reports none. */
    fun loadSubscriptions() {
        subscriptionsPending = !isConnected
        if (isConnected) subscriptions.clear()
    }

    /** Loads the purchase history; the unavailable service reports none. */
    fun loadHistory() {
        historyPending = !isConnected
        if (isConnected) history.clear()
    }
}
