package com.galdafen.droid.gifmaker.subscription.fragment

import com.android.billingclient.api.ProductDetails
import com.galdafen.droid.gifmaker.subscription.data.PeriodCompat

/**
 * What the store offers a subscription screen: the details of each product, by product id, and
 * the free trial period of the offers.
 */
class BillingState(
    val periodCompat: PeriodCompat,
    private val productDetails: Map<String, List<ProductDetails>>
) {
    /** The details of [product]; empty when the store offers none. */
    fun getProduct(product: SubscriptionFragment.Product): List<ProductDetails> =
        productDetails[product.productId].orEmpty()
}
