// Stand-in for the billing library's client configuration (billingcore.BillingConfig): the
// products on sale and which loads run once the store connection is attached (A product details,
// B owned purchases, C active subscriptions, D purchase history), handing on to the app's
// BillingManager. Play billing is not served, so the store answers unavailable and nothing is owned.
package billingcore

import android.app.Application
import app.billing.BillingManager
import billing.BillingProduct

class BillingConfig(products: List<BillingProduct>) {
    val manager = BillingManager(products.map { it.productId })

    var enableA = false
    var enableB = false
    var enableC = false
    var enableD = false

    /** The store connection that publishes the products' details to the screens. */
    val scope = prefs.SurpriseTextsPrefsType

    /** Connects to the store for [application] and asks for the enabled loads. */
    fun attach(application: Application) {
        manager.startConnection(application)
        reload()
    }

    /** Asks again for the enabled loads; those asked while not connected stay pending. */
    fun reload() {
        if (enableA) manager.loadProductDetails(manager.products)
        if (enableB) manager.loadPurchases()
        if (enableC) manager.loadSubscriptions()
        if (enableD) manager.loadHistory()
    }
}
