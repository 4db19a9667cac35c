package app.billing

import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.ProductDetails

/**
 * The subscription the billing client last reported as active, kept for the whole process so
 * screens can ask without connecting again. Null until a purchase is reported; the billing
 * stand-ins report none.
 */
object ProductDetailsHolder {
    @Volatile
    @JvmStatic
    var activeSubscription: String? = null

    @JvmStatic
    fun hasSubscription(): Boolean = activeSubscription != null

    /**
     * The store's details of the subscription products, as the billing client last loaded them;
     * empty until it does (the billing stand-ins load none).
     */
    @JvmStatic
    val productDetails: Lazy<MutableLiveData<List<ProductDetails>>> = lazy { MutableLiveData(emptyList()) }
    /** Whether the user has bought the app: an active subscription is its purchase. */
    @JvmStatic
    fun isPurchased(): Boolean = hasSubscription()
}
