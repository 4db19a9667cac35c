// Stand-in for com.android.billingclient.api.ProductDetails of Play billing (not served here): a
// product as the store offers it; a subscription carries its offers, each with the pricing phases
// that it runs through (a free trial, then the recurring price).
package com.android.billingclient.api

class ProductDetails(
    val productId: String,
    val productType: String,
    val subscriptionOfferDetails: List<SubscriptionOfferDetails>?
) {
    class SubscriptionOfferDetails(val offerToken: String, val pricingPhases: PricingPhases)

    class PricingPhases(val pricingPhaseList: List<PricingPhase>)

    class PricingPhase(
        val formattedPrice: String,
        val priceAmountMicros: Long,
        val priceCurrencyCode: String,
        val billingPeriod: String
    )
}
