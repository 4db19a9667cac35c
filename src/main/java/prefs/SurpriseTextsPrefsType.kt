package prefs

import app.billing.BillingManager
import app.billing.ProductDetailsHolder
import appcontext.AppContextHolder
import com.google.android.gms.internal.measurement.u1_2

/**
 * The store connection behind ProductDetailsHolder.productDetails: the first [initialize] of the
 * process connects the billing manager, loads the products' details and publishes them (the
 * billing stand-ins load none, so the list stays empty).
 */
object SurpriseTextsPrefsType {
    @Volatile
    private var billing: BillingManager? = null

    @JvmStatic
    fun initialize() {
        val manager = synchronized(this) {
            if (billing != null) return
            BillingManager(emptyList()).also { billing = it }
        }
        manager.startConnection(AppContextHolder.getApplication())
        manager.loadProductDetails(manager.products)
        u1_2.U(ProductDetailsHolder.productDetails.value, manager.productDetails.values.toList())
    }
}
