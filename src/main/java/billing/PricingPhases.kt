package billing

import com.android.billingclient.api.ProductDetails

/**
 * The recurring pricing phase of this subscription's first offer: the last phase, the one that
 * follows any free trial or introductory price. Null when the product has no offer or phase.
 */
fun ProductDetails.pricingPhase(): ProductDetails.PricingPhase? =
    subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.lastOrNull()

/**
 * The price of this phase as the store formats it, followed by its billing period ("/month" for
 * P1M); the price alone when the period is not a single unit.
 */
fun ProductDetails.PricingPhase.formattedPrice(): String {
    val unit = when (billingPeriod) {
        "P1D" -> "day"
        "P1W", "P7D" -> "week"
        "P1M" -> "month"
        "P1Y" -> "year"
        else -> null
    }
    return if (unit == null) formattedPrice else "$formattedPrice/$unit"
}
