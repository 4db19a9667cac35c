package products

import billing.BillingProduct
import com.galdafen.droid.gifmaker.subscription.fragment.SubscriptionFragment

/** The products the billing setup offers: every subscription the purchase screens sell. */
object EditController {
    val billingProducts: List<BillingProduct>
        get() = SubscriptionFragment.Product.values().map { it.toBillingProduct() }
}
