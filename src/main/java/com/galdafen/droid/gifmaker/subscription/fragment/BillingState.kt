package com.galdafen.droid.gifmaker.subscription.fragment

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.galdafen.droid.gifmaker.subscription.data.PeriodCompat

/**
 * What the store offers a subscription screen: the details of each product, by product id, and
 * the free trial period of the offers, and the user's active purchases and purchase history.
 */
class BillingState(
    val periodCompat: PeriodCompat,
    private val productDetails: Map<String, List<ProductDetails>>,
    val purchases: List<Purchase>,
    val purchaseHistory: List<PurchaseHistoryRecord>
) {
    /** The details of [product]; empty when the store offers none. */
    fun getProduct(product: SubscriptionFragment.Product): List<ProductDetails> =
        productDetails[product.productId].orEmpty()
}
